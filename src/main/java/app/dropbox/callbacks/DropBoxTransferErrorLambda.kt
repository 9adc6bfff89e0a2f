/*
 * Ends a failed transfer by dismissing the copy dialog and cancelling and clearing the job. It
 * then shows a generic failure toast when a context is attached, and the error text p1 is ignored.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

class DropBoxTransferErrorLambda(
    private val fragment: DropBoxFragment
): Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.copyDialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        fragment.context?.let {
            ToastUtils.show(
                it,
                0, fragment.getString(R.string.failed_to_perform_action)
            )
        }
    }
}
