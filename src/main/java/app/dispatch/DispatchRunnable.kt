/*
 * Runs one of eight actions picked by type, and each branch casts target to what it needs. Types 0
 * and 2 call r.a on target and then throw. Types 1 and 3 to 6 hand the cast target to a method of
 * its own type. Any other value destroys loader 5 of the CallbackLoaders instance for a
 * FragmentActivity.
 */
package app.dispatch

import androidx.biometric.r
import androidx.fragment.app.FragmentActivity
import app.loader.CallbackLoaders

/**
 * target comes before type in this constructor, the reverse of the other runnables in this
 * package.
 */
class DispatchRunnable(private val target: Any?, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                r.a(target)
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }

            1 -> {
                val ui = target as androidx.media3.ui.b_2
                ui.o()
            }

            2 -> {
                r.a(target)
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }

            3 -> {
                val arg = target as com.applovin.exoplayer2.a.a_2
                com.applovin.exoplayer2.a.a_2.o(arg)
            }

            4 -> {
                val arg = target as com.applovin.impl.adview.activity.b.g_2
                com.applovin.impl.adview.activity.b.g_2.p(arg)
            }

            5 -> {
                val arg = target as com.applovin.impl.mediation.debugger.b_2
                arg.showMediationDebugger()
            }

            6 -> {
                val arg = target as com.applovin.impl.sdk.j
                com.applovin.impl.sdk.j.h(arg)
            }

            else -> {
                // Any type below 0 or above 6 falls through to this cast, so a stray value needs a
                // FragmentActivity as target.
                val arg = target as FragmentActivity
                CallbackLoaders.getInstance(arg).destroyLoader(5)
            }
        }
    }

}
