/*
 * Opens a media path in the video player. It replaces the activity's media item with one tagged as
 * audio, creates the player, adds listeners and binds the item. It then configures the PlayerView
 * the way BindPlayerViewCoroutine does, but with ControllerVisibilityHandler as the listener.
 */
package app.videoplayer

import app.cloud.MediaItem
import app.model.FileCategory
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity

internal class OpenMediaItemLambda(
    private val activity: VideoPlayerActivity,
) : (String, String, Long, Long) -> Unit {
    override fun invoke(name: String, mediaPath: String, size: Long, lastModified: Long) {
        activity.mediaItem = MediaItem().apply {
            this.title = name
            this.size = size
            // lastModified is stored unchanged, with no unit conversion.
            this.dateModified = lastModified
            this.path = mediaPath
            this.type = FileCategory.AUDIO
        }
        activity.initializePlayer()
        activity.setupPlayerListeners()
        // mediaItem was just assigned, so bindMediaItem always runs here, with no check on the
        // path.
        activity.mediaItem?.let(activity::bindMediaItem)
        with(activity.binding().playerView) {
            hideController()
            // The value 2 is PlayerView.SHOW_BUFFERING_ALWAYS; the controls then hide after 3000
            // ms.
            setShowBuffering(2)
            player = activity.player
            controllerShowTimeoutMs = 3000
            setControllerVisibilityListener(ControllerVisibilityHandler(activity))
        }
    }
}
