package app.download.callbacks

import android.app.Activity
import android.view.View
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd
import app.ads.AdManager
import app.binding.DownloadBinding
import app.activity.setPaidEventListener

/**
 * Native-ad load state handler on the download fragment — toggles the shimmer placeholder
 * on the download layout and, on load-success, stores the ad, posts a runnable onto the
 * UI thread and wires the paid-event listener.
 */
class NativeAdStateCallback(
    val fragment: DownloadFragment,
) : (NativeAd?, String) -> Unit {
    /**
     * Statuses other than the three handled here are ignored. The binding is cast safely, so a
     * missing binding only skips the shimmer change.
     */
    override fun invoke(nativeAd: NativeAd?, status: String) {
        if (status == AdManager.STATUS_LOADING) {
            val q = (fragment.binding as? DownloadBinding)?.shimmer?.container
            q?.setVisibility(View.VISIBLE)
        } else if (status == AdManager.STATUS_FAILED) {
            val q2 = (fragment.binding as? DownloadBinding)?.shimmer?.container
            q2?.setVisibility(View.GONE)
        } else if (status == AdManager.STATUS_LOADED) {
            val q3 = (fragment.binding as? DownloadBinding)?.shimmer?.container
            q3?.setVisibility(View.GONE)
            // Stored before posting to the UI thread, even when nativeAd is null.
            fragment.nativeAd = nativeAd
            val activity = fragment.activity as? Activity
            // Skipped when the fragment has no activity. The paid-event listener below is still
            // set.
            if (activity != null) {
                activity.runOnUiThread(com.applovin.exoplayer2.m.r(1, fragment, nativeAd))
            }
            nativeAd?.setPaidEventListener(fragment.getString(R.string.category_viewer_native), "native", "catg_download_native")
        }
    }
}
