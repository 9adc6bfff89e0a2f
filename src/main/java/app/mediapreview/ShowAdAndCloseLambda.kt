/*
 * Shows the loaded interstitial ad with a callback that finishes through OnAdDismissLambda. If no
 * ad is loaded, the fragment's onAdDone runs at once.
 */
package app.mediapreview

import android.app.Activity
import app.ads.AdSupport
import app.ads.ViewerAdCallback
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class ShowAdAndCloseLambda(
    private val fragment: MediaPreviewFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val ad = AdSupport.currentInterstitial
        if (ad != null) {
            // The activity argument is ignored. requireActivity throws if the fragment is not
            // attached.
            val act = fragment.requireActivity()
            ad.setFullScreenContentCallback(
                ViewerAdCallback(act, OnAdDismissLambda(fragment))
            )
            AdSupport.currentInterstitial?.show(act)
        } else {
            fragment.onAdDone()
        }
    }
}
