/*
 * Loads the app's three kinds of ads, interstitial, native and banner, and reports each result
 * through caller lambdas. The native and banner loaders first check consent, AdManager.adsEnabled
 * and the network. If a check fails they report STATUS_FAILED at once; otherwise they report
 * STATUS_LOADING at once, then STATUS_LOADED or STATUS_FAILED from SDK callbacks. The interstitial
 * loader checks only the network and hands its callbacks to InterstitialLoadCallback, which also
 * wires the full-screen events through InterstitialFullScreenCallback. Native ads go through
 * NativeAdLoadedListener, which needs the AdLoader reference filled before any ad arrives.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import app.activity.AppUtils
import app.callbacks2.PreferenceStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.jvm.internal.Ref

object AdHelper {

    /**
     * Each call builds a new empty ad reference, so the loaded ad is tracked per request.
     * callbackAd receives the ad once it loads, and the dismiss and shown callbacks fire later
     * from full-screen events. The load error is dropped before adFailedCallback runs.
     */
    @JvmStatic
    fun loadInterstitial(
        activity: Context,
        adUnitID: String,
        nameScreen: String,
        callbackAd: (InterstitialAd) -> Unit,
        adDismissedCallback: () -> Unit,
        adFailedCallback: () -> Unit,
        adShowedCallback: (() -> Unit)? = null
    ) {

        // With no network this returns without calling any callback, not even adFailedCallback.
        if (!AppUtils.isNetworkAvailable(activity)) return

        val adLoadCallback = InterstitialLoadCallback(
            onResult = { callbackAd(it) },
            adRef = Ref.ObjectRef<InterstitialAd?>(),
            onDismiss = { adDismissedCallback.invoke() },
            onShowedAction = { adShowedCallback?.invoke() },
            onLoadFailed = { adFailedCallback.invoke() }
        )
        InterstitialAd.load(
            activity,
            adUnitID,
            AdRequest.Builder().build(),
            adLoadCallback

        )
    }

    /**
     * onResult can run twice per call: first with null and STATUS_LOADING, then with the ad and
     * STATUS_LOADED, or with null and STATUS_FAILED.
     */
    @JvmStatic
    fun loadNativeAd(context: Context, admobId: String, fragment_Name: String, onResult: (NativeAd?, String) -> Unit) {
        Log.d("TAG", "onCreate:  conset ${PreferenceStore.isConsentGiven()} CatAds.isAdEnable ${AdManager.adsEnabled}")

        if (PreferenceStore.isConsentGiven() && AdManager.adsEnabled && AppUtils.isNetworkAvailable(context)) {
            onResult(null, AdManager.STATUS_LOADING)

            // Set up the AdListener
            val adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    onResult(null, AdManager.STATUS_FAILED)
                    Log.d("TAG", "onCreate:  onAdFailedToLoad " + loadAdError.responseInfo)
                }
            }

            // Holds the loader so the native-ad callback can check its loading state
            val adLoaderRef = Ref.ObjectRef<AdLoader>()

            val adLoader = AdLoader.Builder(context, admobId)
                .forNativeAd(NativeAdLoadedListener(adLoaderRef) { nativeAd ->
                    onResult(nativeAd, AdManager.STATUS_LOADED)
                    Log.d("TAG", "onCreate:  onAdLoaded ")
                })
                .withAdListener(adListener)
                .withNativeAdOptions(NativeAdOptions.Builder()
                    .setMediaAspectRatio(2)
                    .setAdChoicesPlacement(0)
                    .build()
                )
                .build()

            // Must be set before loadAd, since NativeAdLoadedListener reads this reference when an
            // ad arrives and throws if it is still empty.
            adLoaderRef.element = adLoader

            // Start the ad loading process
            adLoaderRef.element.loadAd(AdRequest.Builder().build())

        } else {
            onResult(null, AdManager.STATUS_FAILED)
            Log.d("TAG", "onCreate:  FAILED ")
        }
    }

    /**
     * Unlike the native loader, this also fails at once when id is empty. On a load failure the
     * callback still gets the AdView, with STATUS_FAILED; only a failed precondition passes null.
     */
    @JvmStatic
    fun loadBannerAd(activity:Activity,id:String,fragment_Name: String, onAdLoaded: (AdView?, String) -> Unit){

        if (PreferenceStore.isConsentGiven() && id.isNotEmpty() && AdManager.adsEnabled && AppUtils.isNetworkAvailable(activity)) {

            onAdLoaded(null, AdManager.STATUS_LOADING)

            val adView = AdView(activity)
            adView.adUnitId = id

            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            // The screen width is turned into density-independent units for the adaptive size; for
            // example, 1080 px at density 2.75 gives 392.7, which is truncated to 392.
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            val adWidth = (widthPixels / density).toInt()

            val adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)

            adView.setAdSize(adSize)
            val adRequest = AdRequest.Builder().build()

            adView.setAdListener(object : AdListener() {
                override fun onAdClicked() {

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onAdLoaded(adView, AdManager.STATUS_FAILED)
                }

                override fun onAdClosed() {

                }

                override fun onAdImpression() {

                }

                override fun onAdLoaded() {
                    onAdLoaded(adView, AdManager.STATUS_LOADED)
                }

                override fun onAdOpened() {

                }
            })

            adView.loadAd(adRequest)
        }else{
            onAdLoaded(null, AdManager.STATUS_FAILED)
        }

    }


}
