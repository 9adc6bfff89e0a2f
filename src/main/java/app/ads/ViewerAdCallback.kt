/*
 * Handles full-screen interstitial events for one activity and clears
 * AdSupport.currentInterstitial on each of the three events it overrides. The activity type
 * decides when onClosed(true) fires: the document, PDF, video, audio and image viewer activities
 * get it on dismissal, and any other activity gets it when the ad appears. A failure to show never
 * calls onClosed.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import com.melvalio.example.presentation.ui.activities.audioplayer.AudioPlayerActivity
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity
import com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class ViewerAdCallback(
    private val activity: FragmentActivity,
    private val onClosed: (Boolean) -> Unit
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AdSupport.currentInterstitial = null
        when (activity) {
            is DocViewerActivity, is PDFViewerActivity, is VideoPlayerActivity,
            is AudioPlayerActivity, is ImageViewerActivity -> onClosed(true)
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        AdSupport.currentInterstitial = null
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdSupport.currentInterstitial = null
        // Viewer activities return here so their single onClosed call comes only from the
        // dismissal branch.
        when (activity) {
            is DocViewerActivity, is PDFViewerActivity, is VideoPlayerActivity,
            is AudioPlayerActivity, is ImageViewerActivity -> return
        }
        onClosed(true)
    }
}
