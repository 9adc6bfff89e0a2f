/*
 * Closes the copy dialog, cancels and clears the upload job, then shows a generic failure toast;
 * the message passed in is ignored.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

class DismissAndReportError(private val fragment: OneDriveFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.copyDialog?.dismiss()
        fragment.uploadJob?.cancel()
        fragment.uploadJob = null
        // A detached fragment has no context, so no toast is shown.
        fragment.context?.let {
            ToastUtils.showToast(
                it, 0, fragment.getString(R.string.failed_to_perform_action)
            )
        }
    }
}
