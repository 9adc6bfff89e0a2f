/*
 * Caches an interstitial in AdManager.interstitialAds under adKey, overwriting any entry even with
 * null; only a non-null ad gets a paid-event listener.
 */
package app.ads

import app.activity.setPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

class CacheInterstitialAction(val adKey: String) : (InterstitialAd?) -> Unit {
    override fun invoke(ad: InterstitialAd?) {
        val interstitialAds = AdManager.interstitialAds
        val key = adKey
        interstitialAds[key] = ad
        ad?.setPaidEventListener(key, "interstitial", "cat_back_int")
    }
}
