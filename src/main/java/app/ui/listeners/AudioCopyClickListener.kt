/*
 * Starts a copy of the audio screen's current list by storing a snapshot in the shared main view
 * model, clearing leftover selection state and navigating to the copy graph.
 */
package app.ui.listeners

import android.util.Log
import android.view.View
import com.afollestad.materialcab.attached.destroy
import app.binding.MainTabsBinding
import com.melvalio.example.presentation.audios.AudiosFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import androidx.navigation.ActionOnlyNavDirections

class AudioCopyClickListener(
    private val binding: MainTabsBinding,
    private val fragment: AudiosFragment
) : View.OnClickListener{

    override fun onClick(view: View) {
        val currentList = fragment.audioViewModel.currentList

        // With an empty list the click does nothing.
        if (currentList.isNotEmpty()) {
            Log.d("audio_data_track", "imgAudioMove: ${binding.imgAudioMove.childCount}")
            fragment.audioViewModel.isSelectedAll.set(false)
            // A new ArrayList, so later changes to currentList do not alter the selection handed
            // over.
            fragment.mainViewModel.selectedList = ArrayList(currentList)
            fragment.mainViewModel.isMoveFromAudio = false
            // The shared last bar is destroyed and then cleared, so no stale one stays attached.
            AudiosFragment.copyFragmentLastView?.let { it.destroy() }
            AudiosFragment.copyFragmentLastView = null
            fragment.navigate(ActionOnlyNavDirections(R.id.action_audiosFragment_to_copy_nav_graph))
        }

    }
}
