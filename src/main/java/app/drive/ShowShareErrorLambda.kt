package app.drive

import app.activity.withActivity
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

/**
 * Supplies a share-error handler that ignores its message. It dismisses the copy dialog through
 * the activity, cancels and clears the job, and shows a generic failure toast when a context
 * exists.
 */
val GoogleDriveFragment.showShareError: (String) -> Unit
    get() = {
        withActivity(dismissDialogOnError)
        job?.cancel()
        job = null
        context?.let { ctx ->
            ToastUtils.showMessage(ctx, 0, getString(R.string.failed_to_perform_action))
        }
    }
