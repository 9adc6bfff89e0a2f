package app.search.clicks

import android.view.MenuItem
import ui.adapter.AudioItem
import ui.adapter.DocumentItem
import ui.adapter.FolderItem
import ui.adapter.ImageItem
import com.melvalio.example.presentation.search.SearchFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

internal class SelectAllMenuLambda(private val fragment: SearchFragment) :
    Function1<MenuItem, Boolean> {
    /**
     * Toggles select-all only for btnImageAll. It always returns false, so the click is never
     * reported as consumed.
     */
    override fun invoke(menuItem: MenuItem): Boolean {
        with(fragment) {
            if (menuItem.itemId == R.id.btnImageAll) {
                if (isAllSelected) {
                    isAllSelected = false
                    menuItem.setIcon(R.drawable.ic_unselected)
                    searchAdapter?.let {
                        for (listItem in it.items) {
                            // Only these four item types carry a selection flag; other rows stay
                            // as they are.
                            when (listItem) {
                                is ImageItem -> listItem.file.isSelected = false
                                is FolderItem -> listItem.file.isSelected = false
                                is AudioItem -> listItem.file.isSelected = false
                                is DocumentItem -> listItem.file.isSelected = false
                            }
                        }
                        // Every row's flag may have changed, so the whole list is redrawn.
                        it.notifyDataSetChanged()
                    }
                    // Deselecting empties the positions, so the title reads "0" plus the selected
                    // label.
                    selectedPositions.clear()
                    actionBar?.b(
                        null,
                        "${selectedPositions.size} ${getString(
                            R.string.selected
                        )}"
                    )
                } else {
                    isAllSelected = true
                    menuItem.setIcon(R.drawable.ic_selected)
                    searchAdapter?.let {
                        for (listItem in it.items) {
                            when (listItem) {
                                is ImageItem -> listItem.file.isSelected = true
                                is FolderItem -> listItem.file.isSelected = true
                                is AudioItem -> listItem.file.isSelected = true
                                is DocumentItem -> listItem.file.isSelected = true
                            }
                        }
                        it.notifyDataSetChanged()
                    }
                    selectedPositions.clear()
                    // Positions come from the view model's results, not the adapter. Twelve
                    // results add 0 to 11 and show 12; null results leave it empty.
                    selectedPositions.addAll(
                        searchViewModel().searchResults.value?.indices ?: emptyList()
                    )
                    actionBar?.b(
                        null,
                        "${selectedPositions.size} ${getString(
                            R.string.selected
                        )}"
                    )
                }
            }
            return false
        }
    }
}
