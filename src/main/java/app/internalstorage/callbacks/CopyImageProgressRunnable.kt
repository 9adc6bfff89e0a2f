/*
 * When run, pushes one progress update to the fragment's copy dialog, pairing the given progress
 * with the current byte length of the image's file.
 */
package app.internalstorage.callbacks

import app.model.FileItem2
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import java.io.File

internal class CopyImageProgressRunnable(
    private val fragment: InternalStorageFragment,
    private val progress: Double,
    private val image: FileItem2
) : Runnable {
    override fun run() {
        fragment.copyDialog?.updateProgress(Pair(progress, File(image.path).length()))
    }
}
