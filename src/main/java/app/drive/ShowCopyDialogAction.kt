/*
 * Builds and shows the progress dialog for a copy or move, titled by the view model's isCopy flag,
 * and stores it on the fragment, where the upload and cleanup code update and dismiss it.
 */
package app.drive

import app.activity.withActivity
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

private class ShowCopyDialogAction(private val fragment: GoogleDriveFragment) : () -> Unit {
    override fun invoke() {
        fragment.copyDialog = CopyFileDialog.newInstance(
            if (fragment.mainViewModel.isCopy) fragment.getString(R.string.copy) else fragment.getString(R.string.move),
            {
                // Cancel callback: closes the dialog and cancels and clears the running job.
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
