/*
 * Handles scrubbing on the player's time bar. Scrub start pauses a playing player, notes that it
 * did so, and records the starting position. Each start and move updates the scrub position and
 * shows the target time with a signed offset from that base. Scrub stop seeks, resets the base to
 * -1 and resumes playback only if the start paused it. All of this state lives on the activity.
 */
package app.videoplayer

import androidx.media3.ui.TimeBar
import app.audio.TimeFormatter
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity

internal class SeekTimeBarListener(
    private val activity: VideoPlayerActivity,
) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        val player = activity.player
        if (player != null && player.isPlaying) {
            activity.wasPlayingBeforeScrub = true
            activity.player?.pause()
        }
        activity.isScrubbing = true
        // Base and start both take the current position, or 0 without a player. The label shows
        // position minus base, so a base of 60000 and a scrub to 45000 gives a -15000 ms offset.
        activity.scrubBasePosition = activity.player?.currentPosition ?: 0L
        activity.scrubStartPosition = activity.player?.currentPosition ?: 0L
        activity.updateScrubPosition(position)
        activity.showScrubTime(
            TimeFormatter.formatDuration(position),
            "[" + TimeFormatter.formatSignedDuration(position - activity.scrubBasePosition) + "]",
        )
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        activity.updateScrubPosition(position)
        activity.showScrubTime(
            TimeFormatter.formatDuration(position),
            "[" + TimeFormatter.formatSignedDuration(position - activity.scrubBasePosition) + "]",
        )
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        // position and canceled are not used; seekTo is called with no arguments in both cases.
        activity.seekTo()
        // The base stays -1 until the next onScrubStart sets it again.
        activity.scrubBasePosition = -1L
        // Playback resumes only if onScrubStart paused it, and the flag is cleared for the next
        // scrub.
        if (activity.wasPlayingBeforeScrub) {
            activity.wasPlayingBeforeScrub = false
            activity.player?.play()
        }
    }
}
