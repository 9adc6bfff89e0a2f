/*
 * Hides the brightness gesture layout after waiting delayMillis.
 */
package app.videoplayer

import app.activity.makeGone
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import kotlinx.coroutines.delay

class HideBrightnessLayoutCoroutine(
    private val delayMillis: Long,
    private val activity: VideoPlayerActivity,
) {
    suspend fun run() {
        // delay is cancellable, so a cancelled coroutine leaves the layout visible.
        delay(delayMillis)
        activity.binding().brightnessGestureLayout.makeGone()
    }
}
