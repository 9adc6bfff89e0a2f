/*
 * Forwards a copy-progress value to the copy dialog of either an images screen or a recent screen.
 * The file's current size is paired with the value.
 */
package app.images.actions

import androidx.fragment.app.Fragment
import app.cloud.ImageItem
import app.cloud.RecentItem
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.recent.RecentFragment
import java.io.File

/**
 * Kind 0 expects an ImagesFragment and an ImageItem, and any other kind expects a RecentFragment
 * and a RecentItem. A mismatch makes the cast throw.
 */
class ImageUiRunnable(private val target: Fragment, private val value: Double, private val payload: Any, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val imageItem = payload as ImageItem
                val imagesFragment = target as ImagesFragment
                // File.length() gives 0 when the file does not exist.
                imagesFragment.copyFileDialog?.updateProgress(Pair(value, File(imageItem.path).length()))
            }
            else -> {
                val it = payload as RecentItem
                val recentFragment = target as RecentFragment
                recentFragment.copyFileDialog?.updateProgress(
                    Pair(
                        value,
                        File(it.path!!).length()
                    )
                )
            }
        }
    }
}
