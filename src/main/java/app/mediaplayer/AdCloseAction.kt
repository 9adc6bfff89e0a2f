/*
 * Runs after an interstitial ad closes: a dismissed ad sets the "music_player_int" preference, and
 * the fragment's onInterstitialClosed is called in every case.
 */
package app.mediaplayer

import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.mediaplayer.MediaPlayerFragment

internal class AdCloseAction(
    private val fragment: MediaPlayerFragment,
) : (Boolean) -> Unit {
    override fun invoke(dismissed: Boolean) {
        if (dismissed) PreferenceStore.putBoolean("music_player_int", true)
        fragment.onInterstitialClosed()
    }
}
