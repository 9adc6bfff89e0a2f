/*
 * Maps banner-ad load states onto the PDF viewer's layout. The header shows while loading and
 * hides on failure or success. A loaded banner is stored on the fragment and placed in the content
 * frame. Any other state changes nothing.
 */
package pdfviewer

import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import app.activity.setPaidEventListener
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdView

class AdViewStateHandler(
    private val fragment: PDFViewerFragment
) : (AdView?, String) -> Unit {

    override fun invoke(view: AdView?, state: String) {
        when {
            state == AdManager.STATUS_LOADING -> {
                fragment.binding?.includedHeader?.root?.visibility = View.VISIBLE
            }
            state == AdManager.STATUS_FAILED -> {
                fragment.binding?.includedHeader?.root?.visibility = View.GONE
            }
            state == AdManager.STATUS_LOADED -> {
                fragment.binding?.includedHeader?.root?.visibility = View.GONE
                fragment.adView = view
                fragment.binding?.includedContent?.frameContainer?.let {
                    if (it.childCount > 0) it.removeAllViews()
                    // A view can have only one parent, so it is detached from any earlier one
                    // first; addView would throw otherwise.
                    if (fragment.adView?.parent != null) {
                        val parent = fragment.adView?.parent as ViewGroup?
                        parent?.removeView(fragment.adView)
                    }
                    it.addView(fragment.adView)
                }
                // Registers paid-event reporting under the viewer banner id string.
                view?.setPaidEventListener(fragment.getString(R.string.viewer_banner_id), "banner", "pdf_viewer_banner")
            }
        }
    }
}
