package app.activity

import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import compat.ContextResources
import insets.InsetsController
import playback.SeekConfig
import playback.SeekablePlayer
import trackselection.TrackMapper

/**
 * True if some renderer of the given track type has at least one track group. Renderers with no
 * groups are ignored.
 */
fun TrackMapper.RendererTrackInfo.hasSupportedRenderer(type: Int): Boolean {
    for (i in 0 until this.rendererCount) {
        if (this.rendererTrackGroups[i].length != 0) {
            if (type == this.rendererTrackTypes[i]) {
                return true
            }
        }
    }
    return false
}

/**
 * The FAST config is set only when the player is a SeekablePlayer. Other players seek with their
 * current settings.
 */
fun Player.seekFast(timeMS: Long) {
    (this as? SeekablePlayer)?.setSeekConfig(/* seekParameters = */ SeekConfig.FAST)
    seekTo(timeMS)
}

/**
 * Sets DEFAULT before seeking, so a config left by an earlier seekFast does not carry over.
 */
fun Player.seekAccurate(timeMS: Long) {
    (this as? SeekablePlayer)?.setSeekConfig(/* seekParameters = */ SeekConfig.DEFAULT)
    seekTo(timeMS)
}

fun AppCompatImageView.setDrawableFromRes(context: Context, @DrawableRes id: Int) {
    setImageDrawable(ContextResources.getDrawable(context, id))
}

fun PlayerView.togglePlayPause() {
    setControllerAutoShow(c())
    if (player?.isPlaying == true) {
        player?.pause()
    } else player?.g()
}

/**
 * Chooses the insets implementation by API level: 30 and up, 26 to 29, or the fallback below 26.
 */
fun VideoPlayerActivity.setImmersiveMode(immersive: Boolean) {
    val window = this.window
    val view = this.window.decorView
    val controller: InsetsController.Impl = when {
        Build.VERSION.SDK_INT >= 30 -> InsetsController.Impl30(window)
        Build.VERSION.SDK_INT >= 26 -> InsetsController.Impl26(window, view)
        else -> InsetsController.Impl20(window, view)
    }

    // Behavior is applied on every call, before hiding or showing.
    controller.applySystemBarsBehavior()

    // 7 = status bars, navigation bars and caption bar
    if (immersive) {
        controller.hide(7)
    } else {
        controller.show(7)
    }
}
