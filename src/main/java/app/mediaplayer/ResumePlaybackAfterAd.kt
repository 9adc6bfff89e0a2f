/*
 * Close callback for the ad shown by ShowAdThenResumeAction: a dismissed ad sets the
 * "music_player_int" preference, then the fragment's onInterstitialClosed runs either way.
 */
package app.mediaplayer

import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.mediaplayer.MediaPlayerFragment

internal class ResumePlaybackAfterAd(
    private val fragment: MediaPlayerFragment,
) : (Boolean) -> Unit {
    override fun invoke(dismissed: Boolean) {
        if (dismissed) PreferenceStore.putBoolean("music_player_int", true)
        fragment.onInterstitialClosed()
    }
}
