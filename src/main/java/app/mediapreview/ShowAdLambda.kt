/*
 * Wired to OnAdClosedLambda: a loaded interstitial gets a callback and is shown, and otherwise
 * onAdDone runs immediately.
 */
package app.mediapreview

import android.app.Activity
import app.ads.AdSupport
import app.ads.ViewerAdCallback
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class ShowAdLambda(private val fragment: MediaPreviewFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AdSupport.currentInterstitial?.let { ad ->
            val activity = fragment.requireActivity()
            ad.setFullScreenContentCallback(ViewerAdCallback(activity, OnAdClosedLambda(fragment)))
            AdSupport.currentInterstitial?.show(activity)
        } ?: fragment.onAdDone()
    }
}
