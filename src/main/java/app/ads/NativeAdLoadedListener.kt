/*
 * Forwards a loaded native ad to onAdLoaded only when the AdLoader in adLoaderRef no longer
 * reports loading; otherwise the ad is logged and dropped. The reference must be filled before an
 * ad arrives, or this throws.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class NativeAdLoadedListener(
    val adLoaderRef: Ref.ObjectRef<AdLoader>,
    val onAdLoaded: (NativeAd) -> Unit
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        val adLoader = adLoaderRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property adLoader has not been initialized")
        if (!adLoader.isLoading) {
            Log.d("TAG", "loadNativeAd: ad is loaded")
            onAdLoaded(ad)
        } else {
            Log.d("TAG", "loadNativeAd: ad is loading")
        }
    }
}
