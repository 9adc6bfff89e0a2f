/*
 * Handles a failed operation by closing the copy dialog, cancelling and clearing the job, and
 * showing a failure toast. The string argument is ignored.
 */
package app.internalstorage.callbacks

import app.activity.withActivity
import app.utils.ToastUtils
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class FailureCallback(private val fragment: InternalStorageFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.withActivity {
            fragment.copyDialog?.dismiss()
        }
        fragment.job?.cancel()
        fragment.job = null
        // No toast is shown when the fragment has no context.
        fragment.context?.let { context ->
            ToastUtils.showToast(
                context,
                0,
                fragment.getString(R.string.failed_to_perform_action)
            )
        }
    }
}
