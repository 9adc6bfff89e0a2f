/*
 * Shows the playback service's queue in a bottom sheet. Tapping a row sends the whole list back to
 * the service with that row's index, so playback restarts there.
 */
package app.mediaplayer

import android.view.View
import app.cloud.AudioItem
import app.compress.task.AppConstants
import app.player.PlaybackService
import com.melvalio.example.presentation.bottomsheet.queue.MusicQueueBottomSheet
import java.io.File

/** Opens the queue the playback service plays; a tapped song plays from there. */
class QueueClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = v.activity() ?: return
        // Copied when the button is clicked, so the rows shown and the paths sent on a tap stay
        // the same list even if the service's queue changes.
        val paths = ArrayList(PlaybackService.queuePaths)
        MusicQueueBottomSheet.onItemClick = { position ->
            PlaybackService.command(activity, AppConstants.ACTION_TRACK) {
                putStringArrayListExtra(PlaybackService.EXTRA_PATHS, paths)
                putExtra(PlaybackService.EXTRA_INDEX, position)
            }
        }
        val songs = paths.map { path ->
            AudioItem(extension = File(path).extension).apply {
                this.path = path
                title = File(path).nameWithoutExtension
            }
        }
        MusicQueueBottomSheet.newInstance(songs).show(activity.supportFragmentManager, "queue")
    }
}
