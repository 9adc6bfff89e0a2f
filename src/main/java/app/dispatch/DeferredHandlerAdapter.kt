/*
 * Adapts one target object to three callback interfaces, and each method casts target to the type
 * it needs. Only the method that matches the object passed in can run without a
 * ClassCastException. invoke passes the owner's mediaMetadata to a listener, and c() refreshes an
 * FTPServerFragment's UI.
 */
package app.dispatch

import androidx.media3.common.q_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.ListenerSet
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

class DeferredHandlerAdapter(private val target: Any?) : ListenerSet.Event,
    SwipeRefreshLayout.f_2, Deferred.DeferredHandler<Any> {

    override fun invoke(ctx: Any?) {
        val context = target as PlayerImpl.ComponentListener
        val listener = ctx as q_2.c_2
        listener.L(context.owner.mediaMetadata)
    }

    override fun c() {
        val context = target as FTPServerFragment
        context.refreshUi()
    }

    override fun handle(provider: Provider<Any>) {
        // The target itself and the Provider are both passed to a static method of the target's
        // own class.
        CrashlyticsNativeComponentDeferredProxy.a(
            target as CrashlyticsNativeComponentDeferredProxy,
            provider
        )
    }
}
