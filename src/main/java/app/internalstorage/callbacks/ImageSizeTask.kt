package app.internalstorage.callbacks

import app.model.FileItem2
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import java.io.File

// Passes the progress value and the image's file size to the copy dialog.
class ImageSizeTask(
    private val fragment: InternalStorageFragment,
    private val size: Double,
    private val image: FileItem2
) : Runnable {
    override fun run() {
        // Uses the file's size at run time, not at construction; a missing path gives 0.
        fragment.copyDialog?.updateProgress(Pair(size, File(image.path).length()))
    }
}
