/*
 * Handles a failed copy: it closes the copy dialog, cancels and clears the fragment's job, and
 * shows a generic failure toast.
 */
package app.drive

import app.activity.withActivity
import app.utils.ToastUtils
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowFailureLambda(private val fragment: GoogleDriveFragment) : Function1<String, Unit> {
    override fun invoke(e: String) {
        fragment.withActivity {
            fragment.copyDialog?.dismiss()
        }
        fragment.job?.cancel()
        fragment.job = null
        // If the fragment has no context, no toast is shown, and the text never includes e.
        fragment.context?.let {
            ToastUtils.show(it, 0, fragment.getString(R.string.failed_to_perform_action))
        }
    }
}
