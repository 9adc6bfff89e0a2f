/*
 * Builds and shows the copy-or-move progress dialog, titled according to mainViewModel.isCopy.
 */
package app.sdcard

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// Dialog functions
class ShowCopyDialog(private val fragment: SdCardFragment) : Function0<Unit> {
    override fun invoke() {
        val action = fragment.getString(
            if (fragment.mainViewModel.isCopy) R.string.copy
            else R.string.move
        )
        // The dialog is assigned to fragment.copyDialog before show, so selectionCopyCoroutine's
        // progress updates reach this instance; it receives an SdCardClearPendingLambda for the
        // same fragment.
        CopyFileDialog.newInstance(action, SdCardClearPendingLambda(fragment))
            .also { fragment.copyDialog = it }
            .show(fragment.childFragmentManager, "")
    }
}
