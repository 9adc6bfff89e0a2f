/*
 * Sends one progress update to the fragment's copy dialog, and does nothing when no dialog is set.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import app.model.FileItem2
import java.io.File

class CopyProgressRunnable(private val fragment: InternalStorageFragment, private val progress: Double, private val image: FileItem2): Runnable {
    override fun run() {
        // The given progress is paired with the file's current size, which File.length() reports
        // as 0 when the path does not exist.
        fragment.copyDialog?.updateProgress(progress to File(image.path).length())

    }

}
