/*
 * Receives an interstitial load result and connects it to the caller's lambdas. On success the ad
 * goes to onResult and is stored in adRef. It then gets an InterstitialFullScreenCallback sharing
 * that same adRef, which later clears it. On failure the error goes to onLoadFailed and adRef is
 * emptied.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.jvm.internal.Ref

class InterstitialLoadCallback(
    val onResult: (InterstitialAd) -> Unit,
    val adRef: Ref.ObjectRef<InterstitialAd?>,
    val onDismiss: () -> Unit,
    val onShowedAction: () -> Unit,
    val onLoadFailed: (AdError) -> Unit
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        // onResult runs before the ad is stored and before its full-screen callback is attached.
        onResult.invoke(interstitialAd)
        adRef.element = interstitialAd
        interstitialAd?.fullScreenContentCallback = InterstitialFullScreenCallback(
            onDismissed = { onDismiss.invoke() },
            adRef = adRef,
            onShowed = { onShowedAction.invoke() }
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.d("TAG", "onAdFailedToLoad: ${loadAdError.message}")
        onLoadFailed.invoke(loadAdError)
        adRef.element = null
    }
}
