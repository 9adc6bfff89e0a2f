/*
 * Activity callback that shows the video-category interstitial from the fragment's own activity.
 * The media is refreshed once the interstitial is dismissed.
 */
package app.media.actions

import android.app.Activity
import app.ads.AdManager
import com.melvalio.example.presentation.media.MediaFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowInterstitialAction(private val fragment: MediaFragment) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        AdManager.showInterstitial(
            fragment.getString(R.string.video_category_int),
            fragment.requireActivity(),
            InterstitialDismissCallback(fragment)
        )
    }
}
