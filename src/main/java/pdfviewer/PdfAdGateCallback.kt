/*
 * Passes the retry interstitial loader to withActivity for the PDF fragment.
 */
package pdfviewer

import app.activity.withActivity
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment

class PdfAdGateCallback(
    private val fragment: PDFViewerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.withActivity(ShowInterstitialRetryLoader(fragment))
    }
}
