/*
 * Builds the handler that ends a selection session when its attached action bar is passed in. It
 * resets the fragment's selecting flag, pending operation and selected positions, then clears the
 * isFavorite mark on each adapter item of the six handled types. It turns off the adapter's
 * selection mode, redraws the list, hides both menu layouts and always returns true.
 */
package app.drive

import app.activity.makeGone
import app.binding.GoogleDriveBinding
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.afollestad.materialcab.attached.AttachedCab
import ui.adapter.ApkItem
import ui.adapter.AudioItem
import ui.adapter.DocumentDetailItem
import ui.adapter.DocumentItem
import ui.adapter.FolderItem
import ui.adapter.ImageItem

fun GoogleDriveFragment.clearSelection(binding: GoogleDriveBinding): (AttachedCab) -> Boolean = {
    isSelecting = false
    pendingOperation = null
    selectedItems.clear()
    adapter?.let { adapter ->
        for (item in adapter.items) {
            // Items of any other type keep their mark unchanged.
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
        adapter.selectionMode = false
        // A full refresh is needed because every row's mark may have changed.
        adapter.notifyDataSetChanged()
    }
    binding.bottomMenuLayout.root.makeGone()
    binding.moreMenuLayout.root.makeGone()
    true
}
