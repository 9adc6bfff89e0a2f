/*
 * Pushes a count-based progress pair (the item index and the total number of files) to the
 * fragment's copy dialog.
 */
package app.media.actions

import app.cloud.MediaItem
import com.melvalio.example.presentation.media.MediaFragment
import kotlin.Pair

class CopyCountReporter(
    private val fragment: MediaFragment,
    private val i: Int,
    private val files: ArrayList<MediaItem>
) : Runnable {
    override fun run() {
        // Nothing happens when the fragment has no dialog set.
        fragment.copyDialog?.updateProgress(Pair(i, files.size))
    }
}
