/*
 * Runs after a successful Drive rename: it ignores the result, closes the loading dialog, shows a
 * toast if the fragment still has a context, and reloads the current folder.
 */
package app.drive

import app.rename.RenameResult
import app.utils.ToastUtils
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class RenameSuccessHandler(private val fragment: GoogleDriveFragment) :
    (RenameResult) -> Unit {
    override fun invoke(p1: RenameResult) {
        fragment.apply {
            loadingDialog.dismiss()
            context?.let { ToastUtils.showToast(it, 0, getString(R.string.rename_successfully)) }
            loadFolder(folderStack.last().id)
        }
    }
}
