/*
 * Reacts to status updates for the audio category native ad. The shimmer placeholder is shown only
 * while loading and hidden on both load and failure. A loaded ad is stored on the fragment and
 * rendered on the UI thread. Status strings other than the three AdManager constants change
 * nothing.
 */
package app.ui.listeners

import android.view.View
import app.ads.AdManager
import app.activity.setPaidEventListener
import com.melvalio.example.presentation.audios.AudiosFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Handles ad state changes for AudiosFragment.
 */
class AudiosAdStateHandler(
    private val instance: AudiosFragment
) : Function2<NativeAd?, String, Unit> {
    override fun invoke(nativeAd: NativeAd?, status: String) {
        when (status) {
            AdManager.STATUS_LOADED -> {
                val audiosFragment = instance
                audiosFragment.binding?.shimmer?.container?.visibility = View.GONE
                audiosFragment.nativeAd = nativeAd
                // Selector 0 makes FragmentUiRunnable cast its target to AudiosFragment and call
                // populateNativeAdView. When the fragment has no activity, the post is skipped.
                audiosFragment.activity?.runOnUiThread(FragmentUiRunnable(audiosFragment, nativeAd, 0))
                val nativeAd2 = instance
                // Paid-event reporting is attached only when the ad is non-null, tagged with the
                // category viewer native string and the catg_audio_native label.
                nativeAd?.setPaidEventListener(nativeAd2.getString(R.string.category_viewer_native), "native", "catg_audio_native")
            }
            AdManager.STATUS_LOADING -> {
                instance.binding?.shimmer?.container?.visibility = View.VISIBLE
            }
            AdManager.STATUS_FAILED -> {
                instance.binding?.shimmer?.container?.visibility = View.GONE
            }
        }
    }
}
