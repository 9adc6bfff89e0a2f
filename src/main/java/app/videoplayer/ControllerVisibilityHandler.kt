/*
 * Calls setImmersiveMode(true) only when visibility is 0 (View.VISIBLE) and keepControlsVisible is
 * false; every other case passes false.
 */
package app.videoplayer

import androidx.media3.ui.PlayerView
import app.activity.setImmersiveMode
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity

internal class ControllerVisibilityHandler(
    private val activity: VideoPlayerActivity,
) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        activity.setImmersiveMode(visibility == 0 && !activity.keepControlsVisible)
    }
}
