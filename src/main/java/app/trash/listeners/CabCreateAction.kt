package app.trash.listeners

import app.activity.AppUtils
import app.binding.TrashBinding
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import attachedcab.PendingOperation

internal class CabCreateAction(
    val binding: TrashBinding,
    val fragment: TrashFragment
) : Function1<PendingOperation, Unit> {

    override fun invoke(cab: PendingOperation) {
        cab.setTitle(R.string.action_details)
        // Menu and content are cleared first so entries from an earlier bar don't stay next to the
        // new ones.
        cab.clearMenu()
        cab.clearContent()
        cab.setColor(null, AppUtils.resolveThemeColor(
                R.attr.colorOnPrimary,
                fragment.requireContext()
            )
        )
        // Handle menu item clicks
        cab.setOnMenuItemClick(SelectAllMenuAction(fragment))
        // The destroy action nulls actionMode and clears the selection, which ends selection mode.
        cab.setOnDestroyAction(CabDestroyAction(binding, fragment))
        cab.showMenu()

        cab.setTitleColor(null, AppUtils.resolveThemeColor(
                android.R.attr.textColorPrimary,
                fragment.requireContext()
            )
        )

        return Unit
    }
}
