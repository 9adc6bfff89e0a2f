/*
 * Extension helpers for media playback screens: checking mapped track info for a renderer type,
 * seeking fast or exactly, toggling play and pause, and hiding or showing system bars for
 * immersive video. The seek helpers change seek parameters only when the player is an ExoPlayer;
 * any other player just seeks.
 */
package app.activity

import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

fun MappingTrackSelector.MappedTrackInfo.hasSupportedRenderer(type: Int): Boolean {
    // Returns true at the first renderer of the given type that has at least one track group;
    // renderers with no groups are skipped.
    for (i in 0 until this.rendererCount) {
        if (this.getTrackGroups(i).length != 0) {
            if (type == this.getRendererType(i)) {
                return true
            }
        }
    }
    return false
}

/**
 * CLOSEST_SYNC lets ExoPlayer land on a nearby sync frame, so the position may differ from timeMS;
 * the setting remains for later seeks.
 */
fun Player.seekFast(timeMS: Long) {
    (this as? ExoPlayer)?.setSeekParameters(/* seekParameters = */ SeekParameters.CLOSEST_SYNC)
    seekTo(timeMS)
}

fun Player.seekAccurate(timeMS: Long) {
    (this as? ExoPlayer)?.setSeekParameters(/* seekParameters = */ SeekParameters.DEFAULT)
    seekTo(timeMS)
}

fun AppCompatImageView.setDrawableFromRes(context: Context, @DrawableRes id: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, id))
}

fun PlayerView.togglePlayPause() {
    setControllerAutoShow(controllerAutoShow)
    // With a null player both branches do nothing.
    if (player?.isPlaying == true) {
        player?.pause()
    } else player?.play()
}

fun VideoPlayerActivity.setImmersiveMode(immersive: Boolean) {
    val window = this.window
    val view = this.window.decorView
    // WindowInsetsControllerCompat picks the implementation for the running API level.
    val controller = WindowInsetsControllerCompat(window, view)

    // Hidden bars come back briefly on an edge swipe.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    // The system bars: status bars, navigation bars and caption bar
    if (immersive) {
        controller.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}

/** Whether the playing video is taller than it is wide. */
fun VideoPlayerActivity.isPortrait(): Boolean = videoSize.height > videoSize.width
