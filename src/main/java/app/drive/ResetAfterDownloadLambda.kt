/*
 * Builds the download dialog's callback, which deletes the shared file through the activity, then
 * cancels and clears the job.
 */
package app.drive

import app.activity.withActivity
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import java.io.File

fun GoogleDriveFragment.resetAfterDownload(file: File): () -> Unit = {
    withActivity(deleteSharedFile(file))
    job?.cancel()
    job = null
}
