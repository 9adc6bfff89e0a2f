/*
 * Handles a failed action by dismissing the progress dialog, cancelling and clearing the job, and
 * showing a generic failure toast; the message argument is ignored.
 */
package app.dropbox.callbacks

import app.utils.ToastUtils
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class FailedActionHandler(
    private val fragment: DropBoxFragment,
) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.copyDialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        // No toast appears once the fragment is detached and has no context.
        fragment.context?.let {
            ToastUtils.show(
                it,
                0,
                fragment.getString(R.string.failed_to_perform_action)
            )
        }
    }
}
