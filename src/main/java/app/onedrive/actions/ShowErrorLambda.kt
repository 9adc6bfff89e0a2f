/*
 * On error, dismisses the progress dialog, cancels and clears the upload job, then shows a generic
 * failure toast. The error text itself is not shown, and no toast appears without a context.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

class ShowErrorLambda(private val fragment: OneDriveFragment) : (String) -> Unit {
    override fun invoke(error: String) {
        fragment.progressDialog?.dismiss()
        fragment.uploadJob?.cancel()
        fragment.uploadJob = null
        fragment.context?.let {
            ToastUtils.showToast(it, 0, fragment.getString(R.string.failed_to_perform_action))
        }
    }
}
