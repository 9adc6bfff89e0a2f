/*
 * Keeps app-open ad state in step with the full-screen lifecycle. Showing sets AdManager.isAdBusy
 * and the manager's isShowingAd; dismissal clears both, drops the used ad and fetches the next one
 * with no-op callbacks. A failed show changes nothing.
 */
package app.ads

import android.util.Log
import com.melvalio.example.core.ads.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(
    val appOpenManager: AppOpenManager
) : FullScreenContentCallback() {

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

    }

    override fun onAdShowedFullScreenContent() {
        AdManager.isAdBusy = true
        appOpenManager.isShowingAd = true
        Log.e("TAG", "onAdShowedFullScreenContent: ")
    }

    override fun onAdDismissedFullScreenContent() {
        AdManager.isAdBusy = false
        appOpenManager.appOpenAd = null
        appOpenManager.isShowingAd = false
        appOpenManager.fetchAd(DismissNoOp.INSTANCE, ShowNoOp.INSTANCE)
    }
}
