/*
 * Shows the copy/move dialog, titled with the copy or move string according to
 * mainViewModel.isCopy. It stores the dialog in fragment.copyDialog so progress updates and
 * dismissal can reach it, and passes CopyDialogDismissLambda for cleanup on close.
 */
package app.drive

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowCopyMoveDialogLambda(private val fragment: GoogleDriveFragment) :
    Function0<Unit> {
    override fun invoke() {
        CopyFileDialog.Companion.newInstance(
            if (fragment.mainViewModel.isCopy) {
                fragment.getString(R.string.copy)
            } else {
                fragment.getString(R.string.move)
            },
            CopyDialogDismissLambda(fragment)
        ).also { fragment.copyDialog = it }.show(fragment.childFragmentManager, "")
    }
}
