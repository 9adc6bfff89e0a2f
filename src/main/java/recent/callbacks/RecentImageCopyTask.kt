/*
 * Passes value and the current length of image.path to RecentFragment's copy dialog, and does
 * nothing when copyFileDialog is null.
 */
package recent.callbacks

import app.cloud.RecentItem
import com.melvalio.example.presentation.recent.RecentFragment
import java.io.File

class RecentImageCopyTask(
    val fragment: RecentFragment,
    val value: Double,
    val image: RecentItem
) : Runnable {
    override fun run() {
        fragment.copyFileDialog?.updateProgress(
            Pair(value, File(image.path!!).length())
        )
    }
}
