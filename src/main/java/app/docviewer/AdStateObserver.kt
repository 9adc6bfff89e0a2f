/*
 * Reacts to a banner ad's loading state in the document viewer. Loading shows the shimmer
 * placeholder and failure hides it. A loaded ad also hides it, is kept on the fragment and is
 * moved into the banner frame, and then a paid-event listener is attached. Each branch reads the
 * binding anew through null-checked calls, so a missing binding skips the view changes. Other
 * state strings do nothing.
 */
package app.docviewer

import android.view.View
import android.view.ViewGroup
import app.activity.setPaidEventListener
import app.ads.AdManager
import app.binding.DocViewerBinding
import com.melvalio.example.presentation.docviewer.DocViewerFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdView

class AdStateObserver(
    private val fragment: DocViewerFragment
) : (AdView?, String) -> Unit {

    override fun invoke(it: AdView?, state: String) {
        when (state) {

                AdManager.STATUS_LOADING -> {
                    val binding = fragment.binding as DocViewerBinding?
                    binding?.shimmer?.container?.visibility = View.VISIBLE }

                AdManager.STATUS_FAILED -> {
                    val binding = fragment.binding as DocViewerBinding?
                    binding?.shimmer?.container?.visibility = View.GONE
                }

                AdManager.STATUS_LOADED -> {
                    val binding = fragment.binding as DocViewerBinding?
                    binding?.shimmer?.container?.visibility = View.GONE
                    // The ad is kept on the fragment even when the frame below is missing.
                    fragment.adView = it
                    val binding1 = fragment.binding as DocViewerBinding?
                    val adFrame = binding1?.frame?.content
                    if (adFrame != null) {
                        if (adFrame.childCount > 0) {
                            adFrame.removeAllViews()
                        }
                        // A view may have only one parent, and addView throws if the ad is still
                        // attached elsewhere.
                        if (fragment.adView?.parent != null) {
                            (fragment.adView?.parent as ViewGroup?)?.removeView(fragment.adView)
                        }
                        adFrame.addView(fragment.adView)
                    }
                    it?.apply {
                        val id2 = fragment.getString(R.string.viewer_banner_id)
                        it.setPaidEventListener(id2, "banner", "doc_viewer_banner")
                    }
                }

        }
    }
}
