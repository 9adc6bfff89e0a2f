package app.internalstorage.callbacks

import app.model.FileItem2
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import java.io.File

// Passes the progress value and the image's file size to the copy dialog.
class ImageSizeReporter(
    private val fragment: InternalStorageFragment,
    private val size: Double,
    private val image: FileItem2
) : Runnable {
    override fun run() {
        // length() is read when this runs, so the dialog gets the file's current size, or 0 if
        // missing.
        fragment.copyDialog?.updateProgress(Pair(size, File(image.path).length()))
    }
}
