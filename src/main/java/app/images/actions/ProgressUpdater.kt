/*
 * Runnable holding one progress snapshot: it logs the progress with the image file's current
 * length, then passes the progress and size pair to the fragment's dialog, if any.
 */
package app.images.actions

import android.util.Log
import app.cloud.ImageItem
import com.melvalio.example.presentation.images.ImagesFragment
import java.io.File

class ProgressUpdater(
    val progress: Double,
    val image: ImageItem,
    val fragment: ImagesFragment,
    val size: Long
) : Runnable {
    override fun run() {
        Log.d("TAG", "updateProgress progress ${progress} length ${File(image.path).length()} ")
        fragment.dialog?.updateProgress(Pair(progress, size))
    }
}
