/*
 * Refreshes the media fragment after the interstitial closes, whatever Boolean it receives.
 */
package app.media.actions

import com.melvalio.example.presentation.media.MediaFragment

class InterstitialDismissCallback(
    private val fragment: MediaFragment,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.refreshMedia()
    }
}
