/*
 * Forwards an interstitial's full-screen events and clears the shared adRef in each outcome, so a
 * shown, dismissed or failed ad is no longer held there. Dismissal calls onDismissed before
 * clearing; showing clears first and then calls onShowed. A failed show calls neither.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Ref

class InterstitialFullScreenCallback(
    val onDismissed: () -> Unit,
    val adRef: Ref.ObjectRef<InterstitialAd?>,
    val onShowed: () -> Unit
) : FullScreenContentCallback() {

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("TAG", "Ad failed to show. $adError")
        adRef.element = null
    }

    override fun onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad was dismissed.")
        onDismissed.invoke()
        adRef.element = null
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("TAG", "Ad showed fullscreen content.")
        adRef.element = null
        onShowed.invoke()
    }
}
