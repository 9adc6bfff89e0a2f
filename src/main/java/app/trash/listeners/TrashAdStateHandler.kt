/*
 * Drives the trash screen's native ad slot from load-state strings. The shimmer placeholder is
 * shown while loading and hidden on failure or success. On success the ad is stored on the
 * fragment, displayed on the UI thread and given a paid-event listener. Any other state string is
 * ignored.
 */
package app.trash.listeners

import android.view.View
import app.activity.setPaidEventListener
import app.ads.AdManager
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd

class TrashAdStateHandler(private val trashFragment: TrashFragment) : Function2<NativeAd?, String, Unit> {
    override fun invoke(ad: NativeAd?, state: String) {
        when (state) {
            AdManager.STATUS_LOADING -> trashFragment.binding?.shimmerBinding?.container?.visibility = View.VISIBLE
            AdManager.STATUS_FAILED -> trashFragment.binding?.shimmerBinding?.container?.visibility = View.GONE
            AdManager.STATUS_LOADED -> {
                trashFragment.binding?.shimmerBinding?.container?.visibility = View.GONE
                trashFragment.nativeAd = ad
                // runOnUiThread runs the block at once if already on the UI thread and posts it
                // otherwise. A null activity means a detached fragment, so nothing is shown.
                trashFragment.activity?.runOnUiThread { trashFragment.showNativeAd(ad) }
                ad?.let {
                    val tag = trashFragment.getString(R.string.trash_list_Viewe_native)
                    it.setPaidEventListener(tag, "native", "trash_native")
                }
            }
        }
    }
}
