/*
 * Handles a failure in the same way as ShowFailureLambda: it dismisses the copy dialog, cancels
 * and drops the job, and shows a generic failure toast.
 */
package app.drive

import app.activity.withActivity
import app.utils.ToastUtils
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowFailureLambdaAlt(private val fragment: GoogleDriveFragment) : Function1<String, Unit> {
    override fun invoke(e: String) {
        fragment.withActivity {
            fragment.copyDialog?.dismiss()
        }
        fragment.job?.cancel()
        fragment.job = null
        // Nothing is shown without a context, and the received message e is not part of the toast.
        fragment.context?.let {
            ToastUtils.show(it, 0, fragment.getString(R.string.failed_to_perform_action))
        }
    }
}
