/*
 * When run, sends the copy dialog a pair of the stored progress and the image file's byte length,
 * and does nothing if no dialog exists.
 */
package app.internalstorage.callbacks

import app.model.FileItem2
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import java.io.File

internal class CopyImageTask2(
    private val fragment: InternalStorageFragment,
    private val progress: Double,
    private val image: FileItem2
) : Runnable {
    override fun run() {
        fragment.copyDialog?.updateProgress(Pair(progress, File(image.path).length()))
    }
}
