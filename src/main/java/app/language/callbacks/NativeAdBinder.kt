/*
 * Fills the fragment's native ad views from a loaded NativeAd. A null ad leaves the views as they
 * are. The headline, media view and a hierarchy listener are set first. Then body, icon and
 * call-to-action are each hidden when the ad lacks them, or shown and filled otherwise.
 * setNativeAd runs only after every asset view is assigned, and the ad view is made visible last.
 * Each access goes through a safe cast to NativeAdBinding, so a binding of any other type turns
 * every step into a no-op.
 */
package app.language.callbacks

import android.view.View
import com.melvalio.example.presentation.applanguage.AppLanguageFragment
import com.google.android.gms.ads.nativead.NativeAd
import app.binding.NativeAdBinding

class NativeAdBinder(private val fragment: AppLanguageFragment) : (NativeAd?) -> Unit {
    override fun invoke(ad: NativeAd?) {
        val frag = fragment
        when {
            ad == null -> {}
            else -> {
                (frag.binding as? NativeAdBinding)?.headline?.text = ad.headline
                (frag.binding as? NativeAdBinding)?.nativeAdView?.mediaView = (frag.binding as? NativeAdBinding)?.adMedia
                (frag.binding as? NativeAdBinding)?.nativeAdView?.mediaView?.setOnHierarchyChangeListener(
                    NativeAdHierarchyListener()
                )
                if (ad.body == null) {
                    (frag.binding as? NativeAdBinding)?.body?.visibility = View.GONE
                } else {
                    (frag.binding as? NativeAdBinding)?.body?.visibility = View.VISIBLE
                    (frag.binding as? NativeAdBinding)?.body?.text = ad.body
                }
                if (ad.icon == null) {
                    (frag.binding as? NativeAdBinding)?.adIcon?.setVisibility(View.GONE)
                } else {
                    (frag.binding as? NativeAdBinding)?.adIcon?.setVisibility(View.VISIBLE)
                    (frag.binding as? NativeAdBinding)?.adIcon?.setImageDrawable(ad.icon?.drawable)
                }
                // Only a present call-to-action is registered as the ad view's callToActionView.
                if (ad.callToAction == null) {
                    (frag.binding as? NativeAdBinding)?.callToAction?.visibility = View.GONE
                } else {
                    (frag.binding as? NativeAdBinding)?.callToAction?.visibility = View.VISIBLE
                    (frag.binding as? NativeAdBinding)?.callToAction?.text = ad.callToAction
                    (frag.binding as? NativeAdBinding)?.nativeAdView?.callToActionView =
                        (frag.binding as? NativeAdBinding)?.callToAction
                }
                (frag.binding as? NativeAdBinding)?.nativeAdView?.setNativeAd(ad)
                (frag.binding as? NativeAdBinding)?.nativeAdView?.visibility = View.VISIBLE
            }
        }
    }

}
