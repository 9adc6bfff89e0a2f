/*
 * Toggles select-all for the search results from the selection menu. Only the btnImageAll item is
 * acted on. It flips isAllSelected and swaps the icon, then sets isFavorite on every adapter
 * item's file to the new state and refreshes the adapter. Last, it rebuilds positions and the
 * selection count title. The invoke returns false whichever item was tapped.
 */
package app.search.clicks

import android.view.MenuItem
import com.melvalio.example.presentation.itemview.AudioItem
import com.melvalio.example.presentation.itemview.DocumentItem
import com.melvalio.example.presentation.itemview.VideoItem as FolderItem
import com.melvalio.example.presentation.itemview.ImageItem
import com.melvalio.example.presentation.search.SearchFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

internal class SelectAllMenuLambda(private val fragment: SearchFragment) :
    Function1<MenuItem, Boolean> {
    override fun invoke(menuItem: MenuItem): Boolean {
        with(fragment) {
            if (menuItem.itemId == R.id.btnImageAll) {
                if (isAllSelected) {
                    isAllSelected = false
                    menuItem.setIcon(R.drawable.ic_unselected)
                    searchedAdapter?.let {
                        // Each item kind keeps its file under a different property, so the when
                        // picks the property by type; items of any other type are left unchanged.
                        for (listItem in it.baseList) {
                            when (listItem) {
                                is ImageItem -> listItem.image.isFavorite = false
                                is FolderItem -> listItem.file.isFavorite = false
                                is AudioItem -> listItem.file.isFavorite = false
                                is DocumentItem -> listItem.documentFile.isFavorite = false
                            }
                        }
                        it.notifyDataSetChanged()
                    }
                    // Positions are emptied so the title reads zero, that is "0 " followed by the
                    // selected string.
                    positions.clear()
                    pendingOperation?.title(
                        null,
                        "${positions.size} ${getString(
                            R.string.selected
                        )}"
                    )
                } else {
                    isAllSelected = true
                    menuItem.setIcon(R.drawable.ic_selected)
                    searchedAdapter?.let {
                        for (listItem in it.baseList) {
                            when (listItem) {
                                is ImageItem -> listItem.image.isFavorite = true
                                is FolderItem -> listItem.file.isFavorite = true
                                is AudioItem -> listItem.file.isFavorite = true
                                is DocumentItem -> listItem.documentFile.isFavorite = true
                            }
                        }
                        it.notifyDataSetChanged()
                    }
                    positions.clear()
                    // Positions are filled from the indices of searchViewModel.searchResults, not
                    // from the adapter's list; with three results they become 0, 1, 2 and the
                    // title shows 3. A null results value leaves positions empty.
                    positions.addAll(
                        searchViewModel.searchResults.value?.indices ?: emptyList()
                    )
                    pendingOperation?.title(
                        null,
                        "${positions.size} ${getString(
                            R.string.selected
                        )}"
                    )
                }
            }
            return false
        }
    }
}
