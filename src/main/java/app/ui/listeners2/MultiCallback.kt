/*
 * Bundles several small callbacks in one class. Only invoke branches on kind, and the other
 * overrides act the same for every kind.
 */
package app.ui.listeners2

import android.os.RemoteException
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.events.ListenerGroup
import app.session.SessionCore
import app.session.SessionStub
import com.melvalio.example.presentation.sdcard.SdCardFragment

// kind selects which callback this instance was created for.
class MultiCallback(
    val target: Any,
    val kind: Int,
) : ListenerGroup.Event, SessionStub.ControllerTask, com.applovin.exoplayer2.l.p_2.a_2,
    com.applovin.impl.sdk.d.e_2.a_2, SwipeRefreshLayout.f_2 {

    override fun invoke(param: Any?) {
        when (kind) {
            // Kind 0 only checks the event's type and handles nothing.
            0 -> param as PlayerEventListener
            else -> com.applovin.exoplayer2.a.a_2.h(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                param as com.applovin.exoplayer2.a.b_2,
            )
        }
    }

    /**
     * The index argument is ignored, and every call just asks the controller callback to update.
     */
    @Throws(RemoteException::class)
    override fun run(callback: SessionCore.ControllerCallback, i: Int) {
        callback.notifyUpdate()
    }

    override fun getUpdatedValue(param: Any?): Any? {
        return com.applovin.impl.sdk.d.g_2.b(target as Long, param as Long)
    }

    /**
     * A swipe refresh reloads the SD card file list, whatever the kind.
     */
    override fun c() {
        (target as SdCardFragment).refreshFiles()
    }
}
