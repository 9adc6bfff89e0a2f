package app.ui.listeners

import com.melvalio.example.presentation.audios.AudiosFragment

/**
 * Callback handed to the interstitial flow; reloads the ads of AudiosFragment.
 */
class AudiosToggleCallback(
    private val instance: AudiosFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The Boolean from the interstitial flow is ignored; ads reload either way.
        instance.reloadAds()
    }
}
