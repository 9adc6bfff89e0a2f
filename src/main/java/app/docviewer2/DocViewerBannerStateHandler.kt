/*
 * Reacts to banner ad status strings for the document viewer. Loading shows the bottom placeholder
 * container and failure hides it. A loaded ad hides that container and moves the ad view into the
 * frame's content area. It keeps no state of its own; every view change goes through the
 * activity's binding.
 */
package app.docviewer2

import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import app.activity.setPaidEventListener
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdView

internal class DocViewerBannerStateHandler(
    private val activity: DocViewerActivity
) : (AdView?, String) -> Unit {
        override fun invoke(adView: AdView?, status: String) {
            when (status) {
                AdManager.STATUS_LOADING ->
                    actionOnVisibility(
                        true
                    )

                AdManager.STATUS_FAILED -> {
                    actionOnVisibility(
                        false
                    )
                }

                AdManager.STATUS_LOADED -> {
                    activity.binding?.bottomBarInclude?.container?.visibility = View.GONE

                    activity.binding.frameInclude.run {
                        if (content.childCount > 0) {
                            // Clearing first means only one banner stays in the content area when
                            // a later loaded status arrives.
                            content.removeAllViews()
                        }

                        (adView?.parent ?: null)?.let {
                            (it as ViewGroup).removeView(adView)
                        }

                        // A view can have only one parent, so it is detached from any earlier
                        // parent first.
                        content.addView(adView)
                    }

                    // Paid events are reported with the viewer banner unit id and a placement
                    // label.
                    if (adView != null) {
                        adView.setPaidEventListener(
                            activity.getString(R.string.viewer_banner_id),
                            "banner",
                            "doc_viewer_banner"
                        )
                    }
                }
            }
        }

        // Shows or hides the placeholder container under the banner
        private fun actionOnVisibility(shouldShow: Boolean) {
            activity.binding?.bottomBarInclude?.container?.visibility =
                if (shouldShow) View.VISIBLE else View.GONE
        }
    }
