/*
 * Builds a CopyFileDialog titled copy or move according to the view model's isCopy flag. The
 * dialog's callback cancels the upload job and clears it. The dialog is stored in progressDialog
 * before it is shown, so other code can dismiss it.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowCopyDialogLambda(private val fragment: OneDriveFragment) : () -> Unit {
    override fun invoke() {
        val titleResId = if (fragment.mainViewModel.isCopy) R.string.copy else R.string.move
        val dialogTitle = fragment.getString(titleResId)
        val dialog = CopyFileDialog.newInstance(dialogTitle) {
            fragment.uploadJob?.cancel()
            fragment.uploadJob = null
        }
        
        fragment.progressDialog = dialog
        
        // The dialog is shown with an empty tag.
        fragment.progressDialog?.show(fragment.childFragmentManager, "")
    }
}
