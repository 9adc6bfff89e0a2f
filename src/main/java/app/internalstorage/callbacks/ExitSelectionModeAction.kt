/*
 * Runs when the CAB is destroyed and resets the selection state: the shared
 * AudiosFragment.selectionBar, the fragment's selected positions and flags, and the adapter's
 * selection mode. It then hides the selection and search bars.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import app.activity.makeGone
import com.afollestad.materialcab.attached.AttachedCab

// Exit selection mode when CAB is destroyed
class ExitSelectionModeAction(private val fragment: InternalStorageFragment) : (AttachedCab) -> Boolean {
    override fun invoke(pendingOperation: AttachedCab): Boolean {
        AudiosFragment.selectionBar = null
        fragment.selectedPositions.clear()
        val controller = fragment.filesAdapter()
        controller.isSelectionMode = false
        controller.clearSelection()

        val binding = fragment.binding
        binding?.let {
            it.includedBar?.root?.let { bar -> makeGone(bar) }
        }
        val searchBinding = fragment.binding
        searchBinding?.let {
            it.includedSearch?.root?.let { search -> makeGone(search) }
        }

        fragment.isSelectionActive = false
        fragment.isAllSelected = false
        // Dropping the reference makes later fragment.cab?.let calls, such as the title updates in
        // SelectAllMenuItemListener, skip their work.
        fragment.cab = null
        // True lets the CAB go ahead with its destruction.
        return true
    }
}
