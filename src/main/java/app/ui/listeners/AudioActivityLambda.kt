/*
 * Logs a trace, then reloads audios; the activity argument is ignored, and requireActivity()
 * throws if the fragment is detached.
 */
package app.ui.listeners

import android.app.Activity
import android.util.Log
import com.melvalio.example.presentation.audios.AudiosFragment

class AudioActivityLambda(
    private val fragment: AudiosFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        Log.d("audio_data_track", "get_Audios: 2")
        fragment.model().loadAudios(fragment.requireActivity())
    }
}
