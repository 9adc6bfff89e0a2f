/*
 * Runs one of five deferred tasks chosen by kind, casting target to match. Kind 0 starts the
 * toolbar's show animation, and any kind above 3 expects target to be a no-argument function.
 */
package app.ui.clicklisteners

import app.data.room.SettingsController

class CallbackRunnable(
    val target: Any, val kind: Int
): Runnable {
    override fun run() {
        when(kind) {
            0 -> (target as ToolbarAnimator).showAnimator.start()
            1 -> {
                target as SettingsController
                // Este caminho sempre lança NullPointerException
                throw NullPointerException()
            }
            2 -> com.applovin.impl.sdk.a.f_2.a(target as com.applovin.impl.sdk.a.f_2)
            3 -> com.applovin.impl.sdk.n_2.b(target as com.applovin.impl.sdk.n_2)
            else -> (target as () -> Unit).invoke()
        }
    }
}
