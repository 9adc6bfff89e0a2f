package app.ui.listeners

import android.app.Activity
import android.util.Log

import com.melvalio.example.presentation.audios.AudiosFragment

// Loads the audio list into the main view model once an activity is available.
class AudioLoadCallback(private val fragment: AudiosFragment) : Function1<Activity, Unit> {
    /**
     * requireActivity() throws IllegalStateException if the fragment is not attached when this
     * runs.
     */
    override fun invoke(activity: Activity) {
        Log.d("audio_data_track", "get_Audios: 1")
        val mainViewModel = fragment.mainViewModel
        val requireActivity = fragment.requireActivity()
        mainViewModel.loadAudios(requireActivity)
        return
    }
}
