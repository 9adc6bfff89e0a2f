/*
 * Shows the current interstitial with ResumePlaybackAfterAd as its close callback, wrapped in
 * ViewerAdCallback. With no loaded ad, it calls ResumePlaybackAfterAd(false) immediately instead.
 */
package app.mediaplayer

import android.app.Activity
import app.ads.AdSupport
import app.ads.ViewerAdCallback
import com.melvalio.example.presentation.mediaplayer.MediaPlayerFragment

internal class ShowAdThenResumeAction(
    private val fragment: MediaPlayerFragment,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The activity comes from requireActivity, which throws when the fragment is detached; the
        // passed activity is ignored.
        val act = fragment.requireActivity()
        val onClose = ResumePlaybackAfterAd(fragment)
        // The elvis branch runs only for a null currentInterstitial, because apply yields the ad
        // itself.
        AdSupport.currentInterstitial?.apply {
            fullScreenContentCallback = ViewerAdCallback(act, onClose)
            AdSupport.currentInterstitial?.show(act)
        } ?: onClose(false)
    }
}
