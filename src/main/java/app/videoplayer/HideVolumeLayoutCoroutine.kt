/*
 * Waits delayTime milliseconds, then hides the activity's volume gesture layout; cancelling the
 * calling coroutine during the wait leaves it visible.
 */
package app.videoplayer

import app.activity.makeGone
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import kotlinx.coroutines.delay

suspend fun HideVolumeLayoutCoroutine(
    delayTime: Long,
    activity: VideoPlayerActivity
) {
    delay(delayTime)
    activity.binding.volumeGestureLayout.makeGone()
}
