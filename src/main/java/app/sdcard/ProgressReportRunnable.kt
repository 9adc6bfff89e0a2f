package app.sdcard

import app.model.FileItem2
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File

/**
 * Reports [progress] together with the on-disk size of [image] to the
 * progress dialog.
 */
internal class ProgressReportRunnable(
    private val fragment: SdCardFragment,
    private val progress: Double,
    private val image: FileItem2
) : Runnable {
    override fun run() {
        // The size is read when this runs, not at construction. File.length() gives 0 for a
        // missing file.
        fragment.dialog?.updateProgress(Pair(progress, File(image.path).length()))
    }
}
