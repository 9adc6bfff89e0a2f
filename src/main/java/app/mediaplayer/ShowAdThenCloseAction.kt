/*
 * Shows the current interstitial over the fragment's activity and uses ViewerAdCallback to attach
 * AdCloseAction as its close callback. When no ad is loaded, it calls AdCloseAction(false) at
 * once.
 */
package app.mediaplayer

import android.app.Activity
import app.ads.AdSupport
import app.ads.ViewerAdCallback
import com.melvalio.example.presentation.mediaplayer.MediaPlayerFragment

internal class ShowAdThenCloseAction(
    private val fragment: MediaPlayerFragment,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Uses the fragment's activity, not the argument; requireActivity throws if the fragment
        // is not attached.
        val act = fragment.requireActivity()
        val onClose = AdCloseAction(fragment)
        // apply returns the non-null ad, so the elvis fallback runs only when currentInterstitial
        // is null.
        AdSupport.currentInterstitial?.apply {
            fullScreenContentCallback = ViewerAdCallback(act, onClose)
            AdSupport.currentInterstitial?.show(act)
        } ?: onClose(false)
    }
}
