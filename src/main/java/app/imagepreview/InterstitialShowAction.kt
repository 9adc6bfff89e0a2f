/*
 * Shows an interstitial for the fragment's activity using the id from getInterstitialId and hands
 * the outcome to InterstitialShowCallback. It differs from the load action only in the id lookup
 * and the callback.
 */
package app.imagepreview

import android.app.Activity
import app.ads.AdManager
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment

internal class InterstitialShowAction(
    private val fragment: ImagePreviewFragment
) : (Activity) -> Unit {
    override fun invoke(
        it: Activity
    ) {
        with(AdManager.interstitialAds) {
            val id = AdManager.getInterstitialId(fragment.requireActivity())
            AdManager.showInterstitial(
                id,
                fragment.requireActivity(),
                InterstitialShowCallback(fragment)
            )
        }
    }
}
