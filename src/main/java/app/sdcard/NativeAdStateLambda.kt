/*
 * Reacts to native ad load states: the shimmer placeholder shows while loading and hides once
 * loading fails or succeeds. A loaded ad is stored on the fragment, posted to the UI thread for
 * display and given a paid-event listener with fixed labels; other state strings are ignored.
 */
package app.sdcard

import android.view.View
import app.ads.AdManager
import app.activity.setPaidEventListener
import app.tasks.NativeAdShowRunnable
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdStateLambda(
    private val fragment: SdCardFragment
) : (NativeAd?, String) -> Unit {

    override fun invoke(ad: NativeAd?, state: String) {
        when (state) {
            AdManager.STATUS_LOADING -> {
                fragment.binding?.shimmer?.container?.visibility = View.VISIBLE
            }

            AdManager.STATUS_FAILED -> {
                fragment.binding?.shimmer?.container?.visibility = View.GONE
            }

            AdManager.STATUS_LOADED -> {
                fragment.binding?.shimmer?.container?.visibility = View.GONE
                fragment.nativeAd = ad
                // Posting goes through the activity, so nothing is shown while the fragment has no
                // activity.
                fragment.activity?.runOnUiThread(
                    NativeAdShowRunnable(5, fragment, ad)
                )
                ad?.setPaidEventListener(
                    fragment.getString(R.string.storage_list_Viewe_native),
                    "native",
                    "storage_native"
                )
            }
        }
    }
}
