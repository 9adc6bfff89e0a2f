/*
 * Handles an error by closing the copy dialog, cancelling and clearing the fragment's job, and
 * toasting a fixed failure message rather than the received text; the toast is skipped while the
 * fragment has no context.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.showToast

class DropBoxErrorLambda(private val fragment: DropBoxFragment) : (String) -> Unit {
    override fun invoke(error: String) {
        fragment.copyDialog?.dismiss()
        fragment.job?.cancel(null)
        fragment.job = null
        fragment.context?.apply {
            showToast(0, msg = fragment.getString(R.string.failed_to_perform_action),)
        }
    }
}
