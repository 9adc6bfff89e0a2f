/*
 * Reacts to player callbacks for the floating window: a video-size change resizes the window and
 * restores its saved position, one state value pauses and calls i(0L), a playback error shows a
 * toast, and a tracks change passes the controller's scale to k.
 */
package app.thumbnail

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.media3.common.q_2
import androidx.media3.common.y_2
import androidx.media3.common.z_2
import androidx.media3.exoplayer.ExoPlaybackException
import app.activity.FormatUtils
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R

class PipPlayerListener(val controller: PipController) : q_2.c_2 {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun a(videoSize: z_2) {
        val width = videoSize.a
        // Portrait is chosen when the size's a field is smaller than its b field; a square video
        // counts as landscape and gets the 300 by 170 dp window rather than 165 by 280.
        controller.portrait = width < videoSize.b
        if (controller.portrait) {
            controller.playerView.resizeMode = 3
        } else {
            controller.playerView.resizeMode = 2
        }
        val context = controller.context
        val width2 =
            FormatUtils.dpToPx(if (controller.portrait) 165 else 300, context)
        val height2 = FormatUtils.dpToPx(if (controller.portrait) 280 else 170, context)
        val layoutParamsType =
            WindowManager.LayoutParams(
                width2,
                height2,
                0,
                0,
                if (Build.VERSION.SDK_INT >= 26) 2038 else 2002,
                262696,
                -3
            )
        // The new params replace the controller's, so later drags move this object, and the
        // position saved by dragging in lastState and lastError is copied in so a size change
        // keeps the window where it was dragged.
        controller.layoutParams = layoutParamsType
        layoutParamsType.x = controller.lastState
        layoutParamsType.y = controller.lastError
        controller.windowManager.updateViewLayout(
            controller.rootView,
            layoutParamsType
        )
        Log.d("TAG", "onVideoSizeChanged: ")
    }

    override fun E(state: Int) {
        if (state == 4) {
            controller.pausePlayback()
            controller.player.i(0L)
        }
    }

    override fun h0(error: ExoPlaybackException) {
        ToastUtils.showToast(controller.context, 0, controller.context.getString(R.string.error_playing_video))
    }

    override fun i0(tracks: y_2) {
        controller.player.k(controller.scale)
    }

}
