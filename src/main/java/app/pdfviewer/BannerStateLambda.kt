/*
 * Reacts to banner ad status strings by toggling the header placeholder view. Loading shows it and
 * failure hides it. A loaded ad hides it, is moved into the content frame, and then gets
 * paid-event reporting with the viewer banner id.
 */
package app.pdfviewer

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ads.AdManager
import app.activity.setPaidEventListener
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdView

class BannerStateLambda(private val activity: PDFViewerActivity) : (AdView?, String) -> Unit {
    override fun invoke(ad: AdView?, state: String) = with(activity) {
        if (state == AdManager.STATUS_LOADING) {
            getViewBinding()?.includedHeader?.root?.isVisible = true
        } else if (state == AdManager.STATUS_FAILED) {
            getViewBinding()?.includedHeader?.root?.isVisible = false
        } else if (state == AdManager.STATUS_LOADED) {
            getViewBinding()?.includedHeader?.root?.isVisible = false
            // Clearing the frame first keeps only one banner in it.
            if (getViewBinding()!!.includedContent.frameContainer.childCount > 0) getViewBinding()!!.includedContent.frameContainer.removeAllViews()
            // Android allows one parent per view, so addView would throw while the ad is still
            // attached elsewhere.
            if (ad?.parent != null) (ad.parent as ViewGroup).removeView(
                ad
            )
            getViewBinding()!!.includedContent.frameContainer.addView(ad)
            ad?.setPaidEventListener(getString(R.string.viewer_banner_id), "banner", "pdf_viewer_banner")
        }
    }
}
