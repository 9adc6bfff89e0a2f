/*
 * Supplies a callback that ignores its item, dismisses the copy dialog, cancels and clears the
 * job, then destroys any pending attached action bar.
 */
package app.drive

import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

val GoogleDriveFragment.resetShareState: (FileItem) -> Unit
    get() = {
        withActivity(dismissDialog)
        job?.cancel()
        job = null
        pendingOperation?.let {
            it.destroy()
            // Nulling the field after destroy keeps a second call from destroying it again.
            pendingOperation = null
        }
    }
