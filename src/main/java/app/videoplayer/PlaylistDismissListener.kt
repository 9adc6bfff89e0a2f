/*
 * When its dialog is dismissed, plays the playlist item after the current one if hasNext() reports
 * one, and otherwise finishes the activity.
 */
package app.videoplayer

import android.content.DialogInterface
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity

class PlaylistDismissListener(private val activity: VideoPlayerActivity) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (activity.playlistManager.hasNext()) {
            val next =
                activity.playlistManager.items.getOrNull(activity.playlistManager.currentIndex() + 1)!!
            activity.playMedia(next)
        } else {
            activity.finish()
        }
    }
}
