/*
 * Shows the document viewer's interstitial ad, then leaves the viewer.
 */
package app.docviewer

import app.activity.withActivity
import app.ads.AdManager
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.docviewer.DocViewerFragment

class ShowInterstitialAction(
    private val fragment: DocViewerFragment
) : () -> Unit {

    override fun invoke() {
        fragment.withActivity {
            val adId = AdManager.getInterstitialAdId(fragment.requireActivity())
            // Navigation back happens whether or not the ad showed, but the preference flag is set
            // only when it did.
            AdManager.showInterstitial(adId, fragment.requireActivity()) { shown ->
                if (shown) PreferenceStore.putBoolean("doc_viewer_int", true)
                fragment.navigateBack()
            }
        }
    }
}
