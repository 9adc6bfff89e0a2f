package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import java.io.File

// Passes the progress value and the source file's size to the copy dialog.
class FileSizeReporter(
    private val fragment: InternalStorageFragment,
    private val size: Double,
    private val source: File
) : Runnable {
    override fun run() {
        // length() is read when run, not when built, so it reflects current size.
        fragment.copyDialog?.updateProgress(Pair(size, source.length()))
    }
}
