/*
 * Reacts to the activity's player events by updating shared fields on the activity and adjusting
 * its UI. When the player becomes ready, a stored resume position is applied and cleared, and
 * orientation is refreshed. When a track ends, the next playlist item plays, or the screen is left
 * if none remains; an error dialog does the same once dismissed. Video size changes reapply the
 * current scale mode, and the screen stays on only while playing.
 */
package app.videoplayer

import android.annotation.SuppressLint
import androidx.media3.common.C.TRACK_TYPE_TEXT
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.ui.PlayerView
import app.activity.isPortrait
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PlayerEventListener(private val activity: VideoPlayerActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // Zero means no resume is pending, so resetting it after the seek stops later
                // READY transitions, such as after buffering, from jumping back again.
                activity.resumePosition.takeIf { it != 0L }?.let { resume ->
                    activity.player?.seekTo(resume)
                    activity.resumePosition = 0L
                }
                activity.isReady = true
                activity.wasPlaying = true

                activity.updateOrientation(activity.isPortrait())
            }

            Player.STATE_ENDED -> {
                val manager = activity.playlistManager
                if (manager.hasNext()) {
                    manager.pendingItem?.let {
                        activity.isBuffering = false
                    }
                    // Picks the item right after currentIndex(), which hasNext() has just
                    // confirmed exists.
                    val nextMedia = manager.items.getOrNull(manager.currentIndex() + 1)!!
                    activity.playMedia(nextMedia)
                } else {
                    // With nothing left to play, playback ends by leaving the screen as a back
                    // press would.
                    activity.onBackPressed()
                }
            }

            else -> Unit
        }
    }

    override fun onRenderedFirstFrame() {
        activity.isBuffering = true
        activity.binding.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        activity.videoSize = videoSize
        // Recomputes the current scale mode against the new video dimensions.
        activity.applyScaleMode(activity.scaleMode, false)
        activity.updateOrientation(activity.isPortrait())
    }

    override fun onPlayerError(error: PlaybackException) {
        val errorMessage = error.message ?: activity.getString(R.string.unknown_error)
        // The dismiss listener carries on with the playlist, so closing the error moves to the
        // next item rather than leaving the player idle.
        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.error_playing_video))
            .setMessage(errorMessage)
            .setPositiveButton("OK", OkClickListener())
            .setOnDismissListener(PlaylistDismissListener(activity))
            .create()
            .show()
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Returns early once isBuffering is set, which onRenderedFirstFrame does after the first
        // frame.
        if (activity.isBuffering) return
        if (activity.needsTrackSelection) {
            val textGroups = activity.player?.currentTracks?.groups?.filter {
                it.type == TRACK_TYPE_TEXT && it.isSelected
            }
        }
        // Cleared on every pass that is not skipped, so a track selection request is handled at
        // most once.
        activity.needsTrackSelection = false
        activity.player?.volume = 1f
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The display stays awake only while playback is running.
        activity.binding.playerView.keepScreenOn = isPlaying
    }
}
