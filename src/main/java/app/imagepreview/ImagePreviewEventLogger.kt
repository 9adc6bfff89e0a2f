/*
 * Callback that requests a new interstitial ad load, using the interstitial id chosen for the
 * fragment's activity and a placement label. requireActivity and requireContext throw if the
 * fragment is detached.
 */
package app.imagepreview

import app.ads.AdManager
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment

internal class ImagePreviewEventLogger(
        private val fragment: ImagePreviewFragment
    ) : (Boolean) -> Unit {
        // The result is ignored; the interstitial is loaded either way
        override fun invoke(result: Boolean) {
            val intId = AdManager.getInterstitialAdId(fragment.requireActivity())
            AdManager.loadAd(
                fragment.requireContext(),
                intId,
                "Image_Fragment"
            )
        }
    }
