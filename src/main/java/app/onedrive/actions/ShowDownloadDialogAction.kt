/*
 * Builds the downloading progress dialog with a callback that cancels the fragment's job, and
 * shows it inside also, before the result is assigned to the fragment.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowDownloadDialogAction(private val fragment: OneDriveFragment) : () -> Unit {
    override fun invoke() {
        fragment.copyDialog = CopyFileDialog.newInstance(
            fragment.getString(R.string.downloading_file),
            CancelJobAction(fragment)
        ).also { dialog -> dialog.show(fragment.childFragmentManager, "") }
    }
}
