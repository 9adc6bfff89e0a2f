/*
 * Reacts to native ad load states. The shimmer placeholder is visible while loading and hidden on
 * failure or load. A loaded ad is stored on the fragment and passed to a ToolbarRunnable posted to
 * the UI thread. Any other state string is ignored.
 */
package app.others

import android.view.View
import app.ads.AdManager
import app.binding.OthersFragmentBinding
import app.ui.ToolbarRunnable
import com.melvalio.example.presentation.others.OthersFragment
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdStateHandler(private val fragment: OthersFragment) : (NativeAd?, String) -> Unit {
    override fun invoke(nativeAd: NativeAd?, state: String) {
        val fragment = fragment
        when (state) {
            AdManager.STATUS_LOADING -> {
                (fragment.binding as OthersFragmentBinding?)?.shimmer?.container?.visibility = View.VISIBLE
            }
            AdManager.STATUS_FAILED -> {
                (fragment.binding as OthersFragmentBinding?)?.shimmer?.container?.visibility = View.GONE
            }
            AdManager.STATUS_LOADED -> {
                (fragment.binding as OthersFragmentBinding?)?.shimmer?.container?.visibility = View.GONE
                fragment.nativeAd = nativeAd
                fragment.activity?.runOnUiThread(ToolbarRunnable(3, fragment, nativeAd))
            }
        }
    }
}
