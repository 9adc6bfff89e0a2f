/*
 * On failure, dismisses the copy dialog, cancels and clears the job, and shows a generic
 * failed-action toast; the message passed in is not shown.
 */
package app.dropbox.callbacks

import app.utils.ToastUtils
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowErrorLambda (private val fragment: DropBoxFragment) : (String) -> Unit{
    override fun invoke(message: String) {
        fragment.copyDialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        // No toast is shown when the fragment has no context.
        fragment.context?.let {
            ToastUtils.show(
                it,
                0,
                fragment.getString(R.string.failed_to_perform_action)
            )
        }
    }
}
