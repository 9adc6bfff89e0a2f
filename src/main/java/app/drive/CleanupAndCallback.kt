/*
 * Tears down a finished copy on the fragment: it dismisses the copy dialog, cancels and clears the
 * job and pending operation, then reports the file.
 */
package app.drive

import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import java.io.File

class CleanupAndCallback(private val fragment: GoogleDriveFragment, private val file: File, private val onDone: (File) -> Unit) :
    Function1<FileItem, Unit> {
    override fun invoke(it: FileItem) {
        fragment.withActivity {
            fragment.copyDialog?.dismiss()
        }

        // Stop any pending background work
        fragment.job?.cancel()
        fragment.job = null

        fragment.pendingOperation?.let { it.destroy() }
        fragment.pendingOperation = null

        // onDone runs only if the file exists on disk, and the FileItem argument is never read.
        if (file.exists()) {
            onDone(file)
        }
    }
}
