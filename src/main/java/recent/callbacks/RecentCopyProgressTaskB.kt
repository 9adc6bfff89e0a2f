/*
 * When run, passes the progress and the item file's length, read at that moment, to the recent
 * screen's copy dialog if one is set.
 */
package recent.callbacks

import app.cloud.RecentItem
import com.melvalio.example.presentation.recent.RecentFragment
import java.io.File
import kotlin.Pair

class RecentCopyProgressTaskB(
    private val fragment: RecentFragment,
    private val progress: Double,
    private val image: RecentItem
) : Runnable {
    override fun run() {
        fragment.copyFileDialog?.updateProgress(
            Pair(progress, File(image.path!!).length())
        )

    }
}
