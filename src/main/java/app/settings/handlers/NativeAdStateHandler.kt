/*
 * Callback for native ad load states that switches the settings screen's bottom bar container and
 * fills the tab bar's native ad views. A loading state shows the container and a failed state
 * hides it. On a loaded state the container is hidden and, if an ad is present, each asset is
 * shown or hidden by whether it is null, then the ad is bound and the ad root is shown. Any other
 * state string matches no branch and changes nothing.
 */
package app.settings.handlers

import android.view.View
import android.widget.TextView
import app.ads.AdManager
import com.melvalio.example.presentation.setting.SettingsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd
import app.activity.makeGone
import app.activity.makeVisible
import app.activity.setPaidEventListener

class NativeAdStateHandler(val fragment: SettingsFragment) :
    Function2<NativeAd?, String, Unit> {
    /**
     * Every view access goes through the nullable binding, so a fragment without a binding makes
     * each branch a no-op.
     */
    override fun invoke(adObject: NativeAd?, state: String) {
        when {
            state == AdManager.STATUS_LOADING -> {
                fragment.binding?.bottomBar?.container?.visibility = View.VISIBLE
            }
            state == AdManager.STATUS_FAILED -> {
                fragment.binding?.bottomBar?.container?.visibility = View.GONE
            }
            // A loaded state with a null ad only hides the container and shows no ad.
            state == AdManager.STATUS_LOADED -> {
                fragment.binding?.bottomBar?.container?.visibility = View.GONE
                if (adObject != null) {
                    // A paid-event listener is attached with the settings native string resource
                    // and two fixed labels before the ad is bound.
                    adObject.setPaidEventListener(
                        fragment.getString(R.string.setting_native),
                        "native",
                        "setting_native"
                    )
                    // Headline and call-to-action views are always registered with the ad view;
                    // body and icon views are registered only when those assets exist.
                    fragment.binding?.tabBar?.apply {
                        nativeAdView.headlineView = adTitle
                        nativeAdView.callToActionView = callActionButton
                        // The headline view is cast to TextView, so it must be a TextView in the
                        // layout.
                        if (adObject.headline == null) {
                            (nativeAdView.headlineView as TextView).makeGone()
                        } else {
                            (nativeAdView.headlineView as TextView).makeVisible()
                            (nativeAdView.headlineView as TextView).text = adObject.headline
                        }
                        if (adObject.body == null) {
                            txtAdDescription.makeGone()
                        } else {
                            txtAdDescription.makeVisible()
                            nativeAdView.bodyView = txtAdDescription
                            txtAdDescription.text = adObject.body
                        }
                        // The icon drawable may still be null even when the icon exists;
                        // setImageDrawable then clears the image.
                        if (adObject.icon == null) {
                            adAppIcon.makeGone()
                        } else {
                            adAppIcon.makeVisible()
                            adAppIcon.setImageDrawable(adObject.icon?.drawable)
                            nativeAdView.iconView = adAppIcon
                        }
                        if (adObject.callToAction == null) {
                            nativeAdView.callToActionView?.makeGone()
                        } else {
                            nativeAdView.callToActionView?.makeVisible()
                            callActionButton.text = adObject.callToAction
                        }
                        // setNativeAd runs after all asset views are assigned, so the ad view
                        // binds with its final set of views.
                        nativeAdView.setNativeAd(adObject)
                        // The ad root is shown only after binding, so a partly filled ad is never
                        // made visible.
                        root.makeVisible()
                    }
                }
            }
        }
    }
}
