/*
 * Sets up the selection action bar when selection mode starts on the FTP server fragment. It shows
 * the bottom action strip and wires its five buttons to listeners built from the fragment and
 * fixed integer codes. It then sets the cab's title, menu, colours and slide animation. Menu taps
 * go to SelectAllMenuListener, and closing the cab runs ClearSelectionAction, which undoes this
 * setup.
 */
package app.filelist3

import com.afollestad.materialcab.attached.AttachedCab
import app.activity.AppUtils
import app.activity.makeVisible
import app.binding.FtpBinding
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import listeners.FilterClickListener
import listeners.FragmentClickListener
import listeners.SortClickListener

class ActionModeSetup(
    private val fragment: FTPServerFragment,

) : (AttachedCab) -> Unit {

    /**
     * The cast gives null only when binding is null, and a binding of another type throws here.
     * With null, the strip stays hidden and unwired, but the cab below is still set up.
     */
    override fun invoke(mode: AttachedCab) { val binding = fragment.binding as FtpBinding?

        binding?.actions?.root?.let { makeVisible(it) }
        val actionBinding = binding?.actions
        actionBinding?.apply {
            imgDelete.setOnClickListener(MultiActionClickListener(fragment, 0))
            imgCopy.setOnClickListener(SortClickListener(fragment, 0))
            imgMove.setOnClickListener(SortClickListener(fragment, 1))
            imgShare.setOnClickListener(FilterClickListener(fragment, 1))
            imgMore.setOnClickListener(FragmentClickListener(fragment, 1))
        }

        mode.apply {
            title(res = R.string.action_details)
            menu(R.menu.menu_selection)
            backgroundColor(res = R.color.white)
            onSelection(SelectAllMenuListener(fragment))
            onDestroy(ClearSelectionAction(fragment))
            slideDown()
            titleColor(literal = AppUtils.resolveThemeColor(
                    android.R.attr.textColorPrimary,
                    fragment.requireContext()
                )
            )
        }
    }
}
