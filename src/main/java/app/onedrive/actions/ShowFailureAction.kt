/*
 * Handles a failed action by closing the copy dialog, cancelling and clearing the job, then
 * showing a generic failure toast.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

class ShowFailureAction(private val fragment: OneDriveFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.copyDialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null

        // The context is null once the fragment is detached, and then no toast is shown.
        fragment.context?.let {
            ToastUtils.showToast(it, 0, fragment.getString(R.string.failed_to_perform_action))
        }
    }
}
