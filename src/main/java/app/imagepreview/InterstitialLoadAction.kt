/*
 * Shows the interstitial for the fragment's activity, using the id from getInterstitialAdId. Its
 * outcome goes to AdDismissCallback, which stores a flag on a true result and then closes the
 * preview.
 */
package app.imagepreview

import android.app.Activity
import app.ads.AdManager
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment

internal class InterstitialLoadAction(
    private val fragment: ImagePreviewFragment
) : (Activity) -> Unit {
    override fun invoke(
        it: Activity
    ) {
        with(AdManager.interstitialAds) {
            val id = AdManager.getInterstitialAdId(fragment.requireActivity())
            AdManager.showInterstitial(
                id,
                fragment.requireActivity(),
                AdDismissCallback(fragment)
            )
        }
    }
}
