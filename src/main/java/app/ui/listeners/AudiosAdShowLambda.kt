/*
 * Shows the interstitial named by the fragment's audio category string, in the fragment's own
 * activity, and hands it an AudiosReloadCallback so the fragment reloads its ads afterwards.
 */
package app.ui.listeners

import android.app.Activity
import app.ads.AdManager
import com.melvalio.example.presentation.audios.AudiosFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Shows the audio category interstitial, then reloads the fragment's ads.
 */
class AudiosAdShowLambda(
    private val instance: AudiosFragment
) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        // AudiosReloadCallback ignores its Boolean, so the ads reload whatever result the
        // interstitial flow reports.
        AdManager.showInterstitial(instance.getString(R.string.audio_category_int), instance.requireActivity(),
            AudiosReloadCallback(instance))
        }
}
