/*
 * Handles a failed transfer: it closes the progress dialog and cancels and clears the job. It then
 * shows a generic failure toast if the fragment still has a context, and never displays p1.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

class DropBoxErrorToastLambda(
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
