/*
 * Runs when the interstitial is closed. It clears the activity's interstitialAd reference first
 * and then moves on through openNextScreen.
 */
package evtatra.listeners

import com.melvalio.example.presentation.ui.activities.evtatra.EvtaTraActivity

class AdClosedHandler(
    private val activity: EvtaTraActivity
) : () -> Unit {
    override fun invoke() {
        activity.interstitialAd = null
        activity.openNextScreen()
    }
}
