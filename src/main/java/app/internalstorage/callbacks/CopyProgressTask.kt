/*
 * Sends one progress update to the fragment's copy dialog when one is set.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import app.model.FileItem2
import java.io.File

class CopyProgressTask(private val fragment: InternalStorageFragment, private val progress: Double, private val image: FileItem2): Runnable {
    override fun run() {
        // The pair's second value is the file's current length, which is 0 for a missing path.
        fragment.copyDialog?.updateProgress(progress to File(image.path).length())

    }

}
