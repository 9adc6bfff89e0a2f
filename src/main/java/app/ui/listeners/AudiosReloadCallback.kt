package app.ui.listeners

import com.melvalio.example.presentation.audios.AudiosFragment

/**
 * Callback handed to the interstitial flow; reloads the ads of AudiosFragment.
 */
class AudiosReloadCallback(
    private val instance: AudiosFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // Reloads ads regardless of the Boolean the interstitial flow passes.
        instance.reloadAds()
    }
}
