/*
 * Handles taps in the trash selection menu. Only the btnImageAll item is acted on: it toggles
 * between selecting every trash item and selecting none. Each toggle keeps isAllSelected, the menu
 * icon, the adapter's selection, selectedItems and the action bar's count title in step. It
 * returns false for every item, including the one it handles.
 */
package app.trash.listeners

import android.util.Log
import android.view.MenuItem
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

internal class SelectAllMenuAction(val fragment: TrashFragment) : Function1<MenuItem, Boolean> {

    override fun invoke(item: MenuItem): Boolean {
        var tmp1 = item.itemId == R.id.btnImageAll
        if (tmp1) {

            Log.d(
                fragment.logTag,
                "onItemLongClick: "
            )
            // Check if all items are already selected
            var tmp2 = fragment.isAllSelected

            // When isAllSelected is null, nothing changes.
            var tmp3 = null !== tmp2

            if (tmp3) {

                var tmp4 = tmp2 == true

                if (tmp4) {

                    // If all are selected, uncheck all and remove the check icon
                    fragment.isAllSelected = false
                    item.setIcon(R.drawable.ic_unselected)
                    var tmp5 = fragment.trashAdapter
                    tmp5?.let { tmp5.deselectAll() }
                    // Cleared so the title below reads a count of 0.
                    fragment.selectedItems.clear() // Clear selected items
                    var tmp6 = fragment.selectedItems
                    var tmp7 = fragment.actionMode
                    tmp7?.let {
                        tmp7.title(
                            null,
                            tmp6.size.toString() + " " + fragment.getString(R.string.selected)
                        );
                    }
                } else {
                    // Select all items and set the check icon
                    fragment.isAllSelected = true
                    item.setIcon(R.drawable.ic_selected)
                    // Add all item positions to the selection
                    var tmp6 = fragment.trashAdapter
                    tmp6?.let { tmp6.selectAll() }
                    fragment.selectedItems.clear()
                    // Fills selectedItems with every index of the view model's list; five trash
                    // items give positions 0 to 4.
                    val sizeselect = fragment.viewModel.trashItems.value!!.indices
                    fragment.selectedItems.addAll(sizeselect)
                    Log.d(fragment.logTag, "onOptionsItemSelected: selectedsize 2 " + fragment.selectedItems.size + " trashAdapter?.listOfItems " + fragment.trashAdapter?.listOfItems)
                    // The title count is the adapter's listOfItems size, falling back to
                    // selectedItems when that list is empty. For example, an empty listOfItems
                    // with five trash items shows 5.
                    val size =
                        if (fragment.trashAdapter?.listOfItems?.isEmpty() == true) {
                            fragment.selectedItems.size
                        } else {
                            fragment.trashAdapter?.listOfItems?.size!!
                        }
                    var tmp8 = fragment.actionMode
                    tmp8?.let {
                        tmp8.title(
                            null,
                            size.toString() + " " + fragment.getString(R.string.selected)
                        )
                    }

                }
            }
        }
        return false
    }
}
