package app.drive

import app.actionmode.PendingOperation
import app.actionmode.PendingOperation.ActionBarUtils
import app.activity.AppUtils
import app.binding.GoogleDriveBinding
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Sets up the contextual action bar opened by a long press: title, menu, theme colours, the
 * select-all handler and the teardown that clears the selection.
 */
class DriveCabSetupLambda(
    private val binding: GoogleDriveBinding,
    private val fragment: GoogleDriveFragment
) : Function1<PendingOperation, Unit> {

    override fun invoke(cab: PendingOperation) {
        ActionBarUtils.setTitle(cab, R.string.action_details, null, 2)
        cab.inflateMenu()
        cab.applyTheme()
        ActionBarUtils.setBackgroundColor(
            cab,
            null,
            AppUtils.resolveThemeColor(R.attr.colorOnPrimary, fragment.requireContext()),
            1
        )
        cab.setOnSelection(SelectAllMenuLambda(fragment))
        cab.setOnDestroy(ClearSelectionLambda(binding, fragment))
        cab.animateIn()
        // The title uses the platform primary text colour, while the background uses the app's
        // colorOnPrimary.
        cab.setTitleColor(
            null,
            AppUtils.resolveThemeColor(
                android.R.attr.textColorPrimary,
                fragment.requireContext()
            )
        )
    }
}
