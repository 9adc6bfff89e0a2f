/*
 * Downloads a DropBox file into a local file and then shares it. First, on the main thread, it
 * sets the progress dialog to one of one with the file name. It then streams the download through
 * a progress-reporting stream into the file, and finally passes the file's absolute path to
 * runFileTask on the activity. It returns the metadata it was given.
 */
package app.dropbox.callbacks

import app.activity.runFileTask
import com.dropbox.core.v2.files.FileMetadata
import app.ui.listeners2.DropBoxProgressListener
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.dropbox.core.util.ProgressOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class ShareFileCoroutine(
    private val fragment: DropBoxFragment,
    private val file: File,
    private val shareFile: FileMetadata,
) {
    suspend operator fun invoke(): FileMetadata {
        withContext(Dispatchers.Main) {
            fragment.ShareFileNotifier(shareFile)
        }

        // Throws IllegalStateException when the fragment has no client or the chain yields null;
        // the download is addressed by the file's lowercase path.
        val downloader = fragment
            .client
            ?.files()
            ?.download(shareFile.pathLower)
            ?: throw IllegalStateException("No client available to download ${shareFile.name}")

        // use closes the output stream even if the download throws, and the share call runs before
        // that close.
        FileOutputStream(file).use { outputStream ->
            // Without a client or a download, the local file is left untouched and nothing is shared.
            if (downloader != null) {
                val listener = DropBoxProgressListener(fragment, shareFile)
                val progressStream = ProgressOutputStream(outputStream)
                progressStream.setListener(listener)
                downloader.download(progressStream)
            }

            // Share the downloaded file.
            fragment.activity?.runFileTask(arrayListOf(file.absolutePath))
        }

        return shareFile
    }

    private fun DropBoxFragment.ShareFileNotifier(shareFile: FileMetadata) {
        copyDialog?.updateProgress(1 to 1, shareFile.name)
    }
}
