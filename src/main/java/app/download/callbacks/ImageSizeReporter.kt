/*
 * Runnable that pairs a progress value with the byte size of the image's file and passes the pair
 * to the copy dialog's progress update.
 */
package app.download.callbacks

import com.melvalio.example.presentation.downloads.DownloadFragment
import app.model.FileItem
import java.io.File

class ImageSizeReporter(
    val fragment: DownloadFragment, val progress: Double,
val image: FileItem
) : Runnable {
    override fun run() {
        // File.length returns 0 when the path does not exist, so a missing file reports size 0.
        fragment.copyFileDialog?.updateProgress(
            Pair(progress, File(image.path).length())
        )

    }
}
