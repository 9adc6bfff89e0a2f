/*
 * Builds and shows the "downloading file" progress dialog and stores it on the fragment, where
 * other code updates and dismisses it.
 */
package app.drive

import app.activity.withActivity
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

private class ShowDownloadDialogAction(private val fragment: GoogleDriveFragment) : () -> Unit {
    override fun invoke() {
        fragment.copyDialog = CopyFileDialog.newInstance(
            fragment.getString(R.string.downloading_file),
            {
                fragment.withActivity {
                    fragment.copyDialog?.dismissAllowingStateLoss()
                }
                fragment.job?.cancel(null)
                fragment.job = null
            }
        )
        fragment.copyDialog?.show(fragment.childFragmentManager, "")
    }
}
