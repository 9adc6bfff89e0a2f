/*
 * Reacts to native ad status reports. The bottom bar container is shown while loading and hidden
 * on failure or success. A loaded ad is kept on the fragment, drawn into its view, and given a
 * paid-event listener with fixed labels. Any other state string changes nothing.
 */
package app.images.actions

import android.view.View
import app.activity.setPaidEventListener
import app.ads.AdManager
import app.binding.MainActivityBinding
import com.melvalio.example.presentation.images.ImagesFragment
import com.google.android.gms.ads.nativead.NativeAd
import com.filemanager.managefile.fileexplorer.fileextractor.R

class NativeAdStateAction(fragment: ImagesFragment) : (NativeAd?, String) -> Unit {

    val fragment = fragment
    override fun invoke(ad: NativeAd?, state: String) {
        when (state) {
            AdManager.STATUS_LOADING -> {
                with(fragment) {
                    (binding as MainActivityBinding?)?.bottomBarInclude?.container?.visibility = View.VISIBLE
                }

            }

            AdManager.STATUS_FAILED -> {
                with (fragment) {
                    (binding as MainActivityBinding?)?.bottomBarInclude?.container?.visibility = View.GONE
                }

            }

            AdManager.STATUS_LOADED -> {
                with(fragment) {
                    (binding as MainActivityBinding?)?.bottomBarInclude?.container?.visibility = View.GONE

                    nativeAd = ad
                    // Drawing goes through runOnUiThread to stay on the main thread; with no
                    // attached activity, the ad is stored but not drawn.
                    activity?.runOnUiThread({ populateNativeAdView(ad) })
                    ad?.setPaidEventListener(
                        getString(R.string.category_viewer_native),
                        "native",
                        "catg_image_native"
                    )

                }
            }
        }
    }
}
