/*
 * Ends an interstitial: a true result persists the doc_viewer_int flag, and the fragment is
 * notified either way.
 */
package pdfviewer

import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment
import app.callbacks2.PreferenceStore

class InterstitialCloseCallback(
    private val fragment: PDFViewerFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            PreferenceStore.putBoolean("doc_viewer_int", true)
        }
        fragment.onInterstitialClosed()
    }
}
