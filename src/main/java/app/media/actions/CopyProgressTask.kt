/*
 * Reports a progress value, paired with the item's file size in bytes, to the fragment's copy
 * dialog when one exists.
 */
package app.media.actions

import app.cloud.MediaItem
import com.melvalio.example.presentation.media.MediaFragment
import java.io.File
import kotlin.Pair

class CopyProgressTask(
    private val fragment: MediaFragment,
    private val progress: Double,
    private val video: MediaItem
) : Runnable {
    override fun run() {
        // A null path throws here, and File.length gives 0 for a file that does not exist.
        fragment.copyDialog?.updateProgress(Pair(progress, File(video.path!!).length()))
    }
}
