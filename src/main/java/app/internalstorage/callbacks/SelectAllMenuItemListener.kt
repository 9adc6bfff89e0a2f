/*
 * Handles clicks on the selection menu and acts only on the select-all item. Each click flips
 * fragment.isAllSelected and keeps the icon, the adapter selection, selectedPositions and the CAB
 * title in step. Other item ids fall through with no change.
 */
package app.internalstorage.callbacks

import android.view.MenuItem
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// Select-all menu item of the selection bar: toggles between selecting and deselecting every item
class SelectAllMenuItemListener(private val fragment: InternalStorageFragment) : (MenuItem) -> Boolean {
    override fun invoke(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.btnImageAll) {
            if (fragment.isAllSelected) {
                // All selected -> deselect all
                fragment.isAllSelected = false
                menuItem.setIcon(R.drawable.ic_unselected)
                fragment.filesAdapter().clearSelection()
                fragment.selectedPositions.clear()
                fragment.cab?.let {
                    // The list was just cleared, so the title reads 0 followed by the selected
                    // string.
                    it.title(literal = "${fragment.selectedPositions.size} ${fragment.getString(R.string.selected)}")
                }
            } else {
                // Select all
                fragment.isAllSelected = true
                menuItem.setIcon(R.drawable.ic_selected)
                fragment.filesAdapter().selectAll()
                fragment.selectedPositions.clear()
                // Adds positions 0 until the adapter's item count: with 5 items the set holds 0 to
                // 4 and the title shows 5.
                fragment.selectedPositions.addAll(fragment.filesAdapter().items.indices)
                fragment.cab?.let {
                    it.title(literal = "${fragment.selectedPositions.size} ${fragment.getString(R.string.selected)}")
                }
            }
        }
        return false
    }
}
