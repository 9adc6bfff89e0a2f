/*
 * Failure callback that closes the copy dialog, cancels and forgets the upload job, and shows the
 * fixed failed-action toast, ignoring its string argument.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

class DismissAndReportFailure(private val fragment: OneDriveFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.copyDialog?.dismiss()
        fragment.uploadJob?.cancel()
        fragment.uploadJob = null
        // A null context, as when the fragment is detached, skips the toast.
        fragment.context?.let {
            ToastUtils.showToast(
                it, 0, fragment.getString(R.string.failed_to_perform_action)
            )
        }
    }
}
