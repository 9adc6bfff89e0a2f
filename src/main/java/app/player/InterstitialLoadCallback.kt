package app.player

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ads.AdManager
import com.melvalio.example.presentation.ui.activities.mediaplayer.MediaPlayerActivity
import com.google.android.gms.ads.AdView

/** The music player's banner: its slot shows while loading and with a loaded ad, which it holds. */
class InterstitialLoadCallback(private val activity: MediaPlayerActivity) : (AdView?, String) -> Unit {
    override fun invoke(ad: AdView?, state: String) {
        val slot = activity.binding.bannerLayout
        when (state) {
            AdManager.STATUS_LOADING -> slot.isVisible = true
            AdManager.STATUS_FAILED -> slot.isVisible = false
            AdManager.STATUS_LOADED -> if (ad != null) {
                slot.removeAllViews()
                (ad.parent as? ViewGroup)?.removeView(ad)
                slot.addView(ad)
                activity.bannerAd = ad
            }
        }
    }
}
