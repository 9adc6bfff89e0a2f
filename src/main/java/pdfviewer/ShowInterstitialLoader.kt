/*
 * Shows an interstitial for the PDF viewer that ends with InterstitialCloseCallback.
 */
package pdfviewer

import android.app.Activity
import app.ads.AdManager
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment

class ShowInterstitialLoader(
    private val fragment: PDFViewerFragment
) : Function1<Activity, Unit> {
    override fun invoke(it: Activity) {
        // Uses the fragment's own activity for both the ad id and the display, not the activity
        // passed in.
        AdManager.showInterstitial(
            AdManager.getInterstitialAdId(fragment.requireActivity()),
            fragment.requireActivity(),
            InterstitialCloseCallback(fragment)
        )
    }
}
