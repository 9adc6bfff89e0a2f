/*
 * Handles taps on the selection cab's menu, where only the select-all item acts, toggling between
 * selecting every shown row and none. fragment.isRefreshing holds that toggle's state, and the
 * adapter flags, stored positions, icon and cab title are updated together.
 */
package app.filelist3

import android.view.MenuItem
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SelectAllMenuListener(
    private val fragment: FTPServerFragment
) : (MenuItem) -> Boolean {

    override fun invoke(item: MenuItem): Boolean {
        if (item.itemId == R.id.btnImageAll) {
            // The old value picks the branch: true means all rows were selected, so this tap
            // clears them.
            val isRefreshing = fragment.isRefreshing

            fragment.apply {
                val selectedPositions = fragment.selectedPositions
                if (isRefreshing) {
                    fragment.isRefreshing = false
                    item.setIcon(R.drawable.ic_unselected)
                    adapter.filteredItems.forEach { it.isSelected = false }
                    adapter.notifyDataSetChanged()
                    selectedPositions.clear()
                } else {
                    fragment.isRefreshing = true
                    item.setIcon(R.drawable.ic_selected)
                    adapter.filteredItems.forEach { it.isSelected = true }
                    adapter.notifyDataSetChanged()
                    selectedPositions.clear()
                    // Positions are the shown rows' indices, as a tap stores them.
                    selectedPositions.addAll(adapter.filteredItems.indices)
                }

                // The title counts stored positions, so five shown rows give "5 Selected" after
                // select-all and "0 Selected" after deselect.
                actionMode?.let { mode ->
                    mode.title(literal = "${selectedPositions.size} Selected")

                }
            }
        }
        return false
    }
}
