/*
 * Runs when the trash action bar is destroyed. It clears the fragment's action bar reference, the
 * selected positions, the adapter selection and the selection mode flag, then hides the recover
 * layout.
 */
package app.trash.listeners

import app.activity.makeGone
import app.binding.TrashBinding
import com.melvalio.example.presentation.trash.TrashFragment
import com.afollestad.materialcab.attached.AttachedCab

internal class CabDestroyAction(
    val binding: TrashBinding,
    val fragment: TrashFragment,
) : Function1<AttachedCab, Boolean> {

    override fun invoke(it: AttachedCab): Boolean {
        // Nulling actionMode lets the next long-press in TrashSelectionListener start a new bar.
        fragment.actionMode = null
        fragment.selectedItems.clear()
        fragment.trashAdapter?.clearSelection()
        fragment.isSelectionMode = false
        var tmp1 = binding.safeRecoverLayout
        tmp1.makeGone()
        // Returning true lets the bar close.
        return true
    }
}
