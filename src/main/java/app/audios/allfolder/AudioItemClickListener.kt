/*
 * Handles taps and long presses on rows of the all-audio list in AllAudioFolderFragment. A long
 * press starts multi-select with that row. Later taps in multi-select add rows to, or remove them
 * from, the view model's paired selectedPaths and selectedItems lists. A tap outside multi-select
 * sets up the playing list and navigates to the player.
 */
package app.audios.allfolder

import app.documents.DocumentsAdapterHolder
import androidx.navigation.ActionOnlyNavDirections
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.AudioItem

class AudioItemClickListener(
    private val fragment: AllAudioFolderFragment
) : DocumentsAdapterHolder.ItemClickListener {

    override fun onItemLongClick(position: Int) {
        if (AudiosFragment.selectionBar != null) {
            return
        }
        // Rows are looked up in filterList, so position refers to the shown list. A header row
        // fails the cast, and a row without a path fails the check, so either leaves the long
        // press doing nothing.
        val audioItem = (fragment.adapter?.filterList?.get(position) as? AudioItem)?.item
        if (audioItem?.path == null) return

        // Path and item are appended together, keeping both selection lists at matching indexes,
        // which onItemClick relies on when removing.
        fragment.adapter?.toggleSelection(position)
        fragment.audioViewModel.selectedPaths.add(audioItem.path!!)
        fragment.audioViewModel.selectedItems.add(audioItem)
        fragment.multiSelect = true
        fragment.audioViewModel.selectionMode.value = true
    }

    override fun onItemClick(position: Int) {
        val audioItem = (fragment.adapter?.filterList?.get(position) as? AudioItem)?.item

        if (fragment.multiSelect) {
            if (audioItem?.path == null) return

            val selectedPaths = fragment.audioViewModel.selectedPaths
            val selectedItems = fragment.audioViewModel.selectedItems
            val path = audioItem.path!!

            if (selectedPaths.contains(path)) {
                // The path's index in selectedPaths is used to remove the entry at the same index
                // in selectedItems. The contains() check above means a match exists.
                var index = -1
                for ((i, p) in selectedPaths.withIndex()) {
                    if (p == audioItem.path) {
                        index = i
                        break
                    }
                }
                selectedItems.removeAt(index)
                selectedPaths.remove(path)
                fragment.adapter?.toggleSelection(position)
                AudiosFragment.selectionBar?.let { it.title(literal = "${selectedPaths.size} Selected") }
            } else {
                selectedPaths.add(path)
                selectedItems.add(audioItem)
                fragment.adapter?.toggleSelection(position)
                AudiosFragment.selectionBar?.let { it.title(literal = "${selectedPaths.size} Selected") }
            }
        } else if (audioItem?.path != null) {
            val mainViewModel = fragment.mainViewModel.value
            // The playing list is a copy of audioList, not of filterList. playingIndex is the
            // first entry with the same path, or -1 if none matches.
            mainViewModel.playingList = ArrayList(fragment.audioList)
            val index = fragment.audioList.indexOfFirst { it.path == audioItem.path }
            mainViewModel.playingIndex = index

            val directions = ActionOnlyNavDirections(R.id.action_audiosFragment_to_musicPlayerFragment)
            fragment.navigate(directions)
        }
    }
}
