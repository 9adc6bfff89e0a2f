/*
 * Opens the copy-or-move dialog, titled from the view model's isCopy flag, and stores it on the
 * fragment, where the upload loop later pushes progress into it.
 */
package app.drive

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class CopyMoveTitleProvider(
    private val fragment: GoogleDriveFragment
) : () -> Unit {
    override fun invoke() {
        val title = fragment.getString(
            if (fragment.mainViewModel.isCopy) R.string.copy else R.string.move
        )
        fragment.copyFileDialog = CopyFileDialog.newInstance(
            title, CopyCallback(fragment)
        )
        fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
    }
}
