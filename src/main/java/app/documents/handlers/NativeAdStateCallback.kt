/*
 * Reacts to native ad load states for the documents screen. The shimmer placeholder is shown while
 * loading and hidden on failure or success.
 */
package app.documents.handlers

import android.view.View
import app.activity.setPaidEventListener
import app.ads.AdManager
import app.dispatch.DispatchRunnable2
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdStateCallback(
    private val fragment: DocumentsFragment
) : (NativeAd?, String) -> Unit {

    override fun invoke(
        nativeAd: NativeAd?,
        adState: String
    ) {
        // States are compared as Strings with the AdManager constants, and any other value is
        // ignored.
        if (adState == AdManager.STATUS_LOADING) {
            fragment.binding?.shimmer?.container?.visibility = View.VISIBLE
        } else if (adState == AdManager.STATUS_FAILED) {
            fragment.binding?.shimmer?.container?.visibility = View.GONE
        } else if (adState == AdManager.STATUS_LOADED) {
            fragment.binding?.shimmer?.container?.visibility = View.GONE
            // On success the ad is stored on the fragment and DispatchRunnable2 with code 3 is
            // posted to the UI thread; with no activity, nothing is posted.
            fragment.nativeAd = nativeAd
            fragment.activity?.runOnUiThread(DispatchRunnable2(3, fragment, nativeAd))
            // The paid-event listener is attached only when an ad object actually arrives.
            if (nativeAd != null) {
                nativeAd.setPaidEventListener(
                    fragment.getString(R.string.category_viewer_native),
                    "native",
                    "catg_document_native"
                )
            }
        }
    }
}
