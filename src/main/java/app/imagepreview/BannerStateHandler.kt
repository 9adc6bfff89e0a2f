/*
 * Reacts to banner ad status strings for the image preview. Loading shows the bottom placeholder
 * container and failure hides it. A loaded ad hides that container, is kept on the fragment and is
 * placed in the toolbar's content area. All view changes go through the fragment's nullable
 * binding, so they are skipped when the binding is null.
 */
package app.imagepreview

import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import app.activity.setPaidEventListener
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdView

internal class BannerStateHandler(
        private val fragment: ImagePreviewFragment
    ) : (AdView?, String) -> Unit {
        override fun invoke(adView: AdView?, status: String) {
            when (status) {
                AdManager.STATUS_LOADING ->
                    actionOnVisibility(true)

                AdManager.STATUS_FAILED ->
                    actionOnVisibility(false)

                AdManager.STATUS_LOADED -> {
                    fragment.binding?.bottomBarInclude?.container?.visibility = View.GONE
                    // The ad is kept on the fragment even when the binding is null and the ad is
                    // not shown.
                    fragment.adView = adView

                    fragment.binding?.run {
                        with(toolbarInclude) {
                            if (content.childCount > 0) {
                                content.removeAllViews()
                            }

                            (adView?.parent ?: null)?.let {
                                (it as ViewGroup).removeView(adView)
                            }

                            // A view can have only one parent, so any earlier parent is detached
                            // first.
                            content.addView(adView)
                        }
                    }

                    if (adView != null) {
                        adView.setPaidEventListener(
                            fragment.getString(R.string.viewer_banner_id),
                            "banner",
                            "image_preview_banner"
                        )
                    }
                }
            }

        }

        // Shows or hides the placeholder container under the banner
        private fun actionOnVisibility(shouldShow: Boolean) {
            fragment.binding?.bottomBarInclude?.container?.visibility =
                if (shouldShow) View.VISIBLE else View.GONE
        }
    }
