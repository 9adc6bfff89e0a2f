/*
 * Reacts to native ad load states for the media fragment. The shimmer placeholder shows while
 * loading and hides on failure or success. On success the ad is stored on the fragment, displayed
 * on the UI thread, and given a paid-event listener with fixed labels. Any other status string is
 * ignored.
 */
package app.media.actions

import android.view.View
import app.ads.AdManager
import app.activity.setPaidEventListener
import app.tasks2.DisplayEventRunnable
import com.melvalio.example.presentation.media.MediaFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdStateCallback(
    private val fragment: MediaFragment,
) : (NativeAd?, String) -> Unit {
    override fun invoke(p1: NativeAd?, p2: String) {
        when (p2) {
            AdManager.STATUS_LOADING -> {
                fragment.binding?.shimmer?.container?.visibility = View.VISIBLE
            }

            AdManager.STATUS_FAILED -> {
                fragment.binding?.shimmer?.container?.visibility = View.GONE
            }

            AdManager.STATUS_LOADED -> {
                fragment.binding?.shimmer?.container?.visibility = View.GONE
                fragment.nativeAd = p1
                // If the fragment has no activity, nothing is displayed, but the ad is still
                // stored and still gets its listener.
                fragment.activity?.runOnUiThread(
                    DisplayEventRunnable(
                        4,
                        fragment,
                        p1
                    )
                )
                p1?.setPaidEventListener(
                    fragment.getString(R.string.category_viewer_native),
                    "native",
                    "catg_video_native",
                )
            }
        }
    }
}
