/*
 * Runs a single action picked by kind when posted. Kind 0 works on a query host, and every other
 * kind forwards an ad click to l_2.T.
 */
package app.data.room

import com.applovin.impl.sdk.utils.l_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener

class ClickRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {

    override fun run() {
        // Only kind 0 is matched, so kinds 1, 2, negative values and all others forward the click.
        when (kind) {
            0 -> {
                val callback = target as QueryHost
                val sql = argument as String
                emptyList<Any?>()
                // No query callback is available here, so this always fails.
                throw NullPointerException()
            }

            else -> l_2.T(target as AppLovinAdClickListener, argument as AppLovinAd)
        }
    }
}
