package app.drive

import app.activity.withActivity
import app.animation.startAnimation
import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

/**
 * Dismisses the dialog, cancels and clears the job, then animates and drops any pending operation.
 */
val GoogleDriveFragment.resetShareState: (FileItem) -> Unit
    get() = {
        withActivity(dismissDialog)
        job?.cancel()
        job = null
        pendingOperation?.let {
            it.startAnimation()
            pendingOperation = null
        }
    }
