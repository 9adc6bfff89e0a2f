/*
 * Creates the activity's player and attaches it to the binding's PlayerView. The player is created
 * and given listeners first, the current media item is bound only when its path is non-null, and
 * then the view is configured.
 */
package app.videoplayer

import app.binding.MediaPlayerBinding
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity

class BindPlayerViewCoroutine(
    private val activity: VideoPlayerActivity,
    private val binding: MediaPlayerBinding,
) {
    suspend fun run() {
        activity.initializePlayer()
        activity.setupPlayerListeners()
        activity.mediaItem?.let { item ->
            if (item.path != null) {
                activity.bindMediaItem(item)
            }
        }
        with(binding.playerView) {
            hideController()
            // The value 2 is PlayerView.SHOW_BUFFERING_ALWAYS, so the buffering indicator appears
            // whenever the player buffers.
            setShowBuffering(2)
            player = activity.player
            // The controls hide after 3000 ms; the listener set next updates immersive mode each
            // time their visibility changes.
            controllerShowTimeoutMs = 3000
            setControllerVisibilityListener(ControllerVisibilityListener(activity))
        }
    }
}
