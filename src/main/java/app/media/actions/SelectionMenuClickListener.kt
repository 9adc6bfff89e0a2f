/*
 * Toggles the media selection menu on click. Opening it sets which single-item actions show, based
 * on the current selection size. It also attaches new click listeners to each menu entry, built
 * from the fragment and the selected items.
 */
package app.media.actions

import android.view.View
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.MediaBinding
import app.internalstorage.callbacks.ActionClickListener
import app.internalstorage.callbacks.MediaActionClickListener
import app.internalstorage.callbacks.RenameActionClickListener
import app.internalstorage.callbacks.StorageActionClickListener
import com.melvalio.example.presentation.media.MediaFragment

class SelectionMenuClickListener(
    private val binding: MediaBinding,
    private val fragment: MediaFragment,
) : View.OnClickListener {
    override fun onClick(p0: View) {
        val selectionMenu = binding.selectionMenuLayout
        val selectionVisible = selectionMenu.root.visibility == View.VISIBLE
        if (selectionVisible) {
            makeGone(selectionMenu.root)
        } else {
            makeVisible(selectionMenu.root)
            // This reads the fragment's binding, not the one passed in. If that binding is null,
            // the menu opens but its entries are not updated.
            fragment.binding?.selectionMenuLayout?.apply {
                val items = fragment.viewModel().selectedItems
                // Open-with and rename only apply to a single selected item
                if (items.size == 1) {
                    makeVisible(txtSelectionOpenWith)
                    makeVisible(txtSelectionRename)
                } else {
                    makeGone(txtSelectionOpenWith)
                    makeGone(txtSelectionRename)
                }

                // Listeners are replaced on every opening, so each one uses the selection list
                // read when the menu was last opened.
                txtSelectionRename.setOnClickListener(StorageActionClickListener(1, fragment, items))
                txtSelectionOpenWith.setOnClickListener(MediaActionClickListener(1, fragment, items))
                detailText.setOnClickListener(RenameActionClickListener(1, fragment, items))
                zipText.setOnClickListener(ActionClickListener(1, items, fragment))
                // Unlike the other entries, the safe entry takes the drive package's listener,
                // with the number passed after the items and the fragment.
                safeText.setOnClickListener(
                    app.drive.ActionClickListener(
                        items,
                        fragment,
                        2
                    )
                )
            }
        }
    }
}
