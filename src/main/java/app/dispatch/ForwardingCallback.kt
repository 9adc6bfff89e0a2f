/*
 * Adapts one target object to four callback interfaces, and each method casts target to the type
 * it needs. a() inspects a Boolean result against a PermissionHandler. onEvent asks the session
 * host's player to update, invoke passes PlaybackInfo's playbackParameters to a listener, and
 * releaseOutputBuffer forwards the target and the renderer to a static method.
 */
package app.dispatch

import androidx.media3.common.q_2
import app.session.SessionImpl
import app.session.SessionInfo
import app.ui.base.PermissionHandler
import app.util.ListenerSet

class ForwardingCallback(private val target: Any?) : ListenerSet.Event, SessionImpl.Callback,
    com.applovin.exoplayer2.c.i_2.a_2,
    androidx.activity.result.b_2 {

    override fun a(ctx: Any?) {
        val context = target as PermissionHandler
        // A null ctx or a non-Boolean value fails this cast before either branch is reached.
        val isGranted = ctx as Boolean

        // Neither outcome triggers further work beyond touching the handler.
        if (isGranted) {
            context.javaClass
        } else {
            context.javaClass
        }
    }

    override fun onEvent(event: SessionInfo.Event) {
        (target as SessionImpl).host.player.update()
    }

    override fun invoke(ctx: Any?) {
        val context = target as PlaybackInfo
        val audioEventListener = ctx as q_2.c_2
        audioEventListener.z(context.playbackParameters)
    }

    override fun releaseOutputBuffer(mediaCodecVideoRenderer: com.applovin.exoplayer2.c.i_2) {
        // The renderer argument is cast down to a narrower type, so only an instance of that
        // subtype is accepted.
        com.applovin.exoplayer2.i.c_2.a(
            target as com.applovin.exoplayer2.i.c_2,
            mediaCodecVideoRenderer as com.applovin.exoplayer2.i.k_2
        )
    }
}
