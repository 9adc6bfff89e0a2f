/*
 * Handles the select-all entry of the selection menu. A press on btnImageAll flips isAllSelected
 * and swaps the icon. It then sets or clears the isFavorite mark on every adapter item of the six
 * handled types and refreshes the adapter. Finally it rebuilds selectedItems and retitles the
 * pending action bar with the new count. Any other menu id does nothing. The callback returns
 * false in every case.
 */
package app.drive

import android.view.MenuItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.ApkItem
import ui.adapter.AudioItem
import ui.adapter.DocumentDetailItem
import ui.adapter.DocumentItem
import ui.adapter.FolderItem
import ui.adapter.ImageItem

val GoogleDriveFragment.selectAllMenu: (MenuItem) -> Boolean
    get() = { it ->

        when(it.itemId) {
            R.id.btnImageAll -> {
                // The flag holds the state before this press, so true means this tap deselects
                // everything.
                if (isAllSelected) {
                    isAllSelected = false
                    it.setIcon(R.drawable.ic_unselected)

                    adapter?.let { adapter ->
                        for (item in adapter.items) {
                            // Only these six item types carry a mark. Other item kinds are skipped
                            // here, yet their positions are still counted when selecting all.
                            when (item) {
                                is ImageItem -> {
                                    item.image.isFavorite = false
                                }

                                is FolderItem -> {
                                    item.folder.isFavorite = false
                                }

                                is AudioItem -> {
                                    item.audio.isFavorite = false
                                }

                                is DocumentItem -> {
                                    item.documentFile.isFavorite = false
                                }

                                is DocumentDetailItem -> {
                                    item.documentFile.isFavorite = false
                                }

                                is ApkItem -> {
                                    item.apk.isFavorite = false
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }

                    // After clearing, the count is zero, so the title reads "0" followed by the
                    // selected string.
                    selectedItems.clear()
                    pendingOperation?.title(
                        literal = "${selectedItems.size} ${getString(R.string.selected)}"
                    )

                } else {
                    // This branch runs when not everything was selected, so the tap selects all.
                    isAllSelected = true
                    it.setIcon(R.drawable.ic_selected)

                    adapter?.let { adapter ->
                        for (item in adapter.items) {
                            when (item) {
                                is ImageItem -> {
                                    item.image.isFavorite = true
                                }

                                is FolderItem -> {
                                    item.folder.isFavorite = true
                                }

                                is AudioItem -> {
                                    item.audio.isFavorite = true
                                }

                                is DocumentItem -> {
                                    item.documentFile.isFavorite = true
                                }

                                is DocumentDetailItem -> {
                                    item.documentFile.isFavorite = true
                                }

                                is ApkItem -> {
                                    item.apk.isFavorite = true
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }

                    selectedItems.clear()
                    // The selection is stored as adapter positions. With 5 items, selectedItems
                    // holds 0 to 4 and the title shows 5. Clearing it first leaves exactly those
                    // positions.
                    selectedItems.addAll(adapter?.items?.indices!!)
                    pendingOperation?.title(
                        literal = "${selectedItems.size} ${getString(R.string.selected)}"
                    )

                }
            }
        }
        false
    }
