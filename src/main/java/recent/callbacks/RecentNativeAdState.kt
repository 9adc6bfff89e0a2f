/*
 * Reacts to changes in native ad load status. The shimmer placeholder is shown while loading and
 * hidden on load or failure. On load, the ad is stored in the fragment, bound and given a
 * paid-event listener with fixed labels; any other status string does nothing.
 */
package recent.callbacks

import android.view.View
import app.ads.AdManager
import app.activity.setPaidEventListener
import com.melvalio.example.presentation.recent.RecentFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd

class RecentNativeAdState(private val fragment: RecentFragment) : (NativeAd?, String) -> Unit {
    override fun invoke(nativeAd: NativeAd?, status: String) {
        when (status) {
            AdManager.STATUS_LOADING -> {
                fragment.searchBinding?.shimmer?.container?.visibility = View.VISIBLE
            }
            AdManager.STATUS_LOADED -> {
                fragment.searchBinding?.shimmer?.container?.visibility = View.GONE
                fragment.nativeAd = nativeAd
                // Binding is posted through the fragment's activity, so it is skipped when the
                // fragment has no activity.
                fragment.activity?.runOnUiThread { fragment.bindNativeAd(nativeAd as NativeAd) }
                nativeAd?.setPaidEventListener(
                    fragment.getString(R.string.recents_list_native),
                    "native",
                    "recent_native"
                )
            }
            AdManager.STATUS_FAILED -> {
                fragment.searchBinding?.shimmer?.container?.visibility = View.GONE
            }
        }
    }
}
