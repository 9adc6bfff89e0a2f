/*
 * Starts loading an interstitial ad for the activity, passing the path held in pathRef as read at
 * the moment of the call.
 */
package app.pdfviewer

import app.ads.AdManager
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import kotlin.jvm.internal.Ref

class InterstitialLoadLambda(
    private val activity: PDFViewerActivity,
    private val pathRef: Ref.ObjectRef<String>
) : (Boolean) -> Unit {
    override fun invoke(shouldLoad: Boolean) = with(activity) {
        AdManager.loadAd(this, AdManager.getInterstitialAdId(this), pathRef.element)
    }
}
