/*
 * Handles clicks for two screens chosen by actionId, and casts the fragment and payload to the
 * types each branch needs. For 0 it toggles the download selection menu. When it opens the menu,
 * it shows or hides the single-item options and binds new listeners that capture the adapter's
 * current selection. For any other id it passes the selected items to FolderDetailDialog through
 * that dialog's shared list, shows it, and destroys and clears the others fragment's pending
 * operation.
 */
package app.download.callbacks

import android.view.View
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.melvalio.example.presentation.others.OthersFragment
import app.activity.makeGone
import app.activity.makeVisible
import com.afollestad.materialcab.attached.destroy
import app.binding.DownloadBinding
import app.ui.base.FileItem
import app.ui.clicklisteners.OptionClickListener

/**
 * Combined click handler for the download/others fragments.
 *
 * Two actionIds collapsed into one class:
 *  - 0 → toggles the download fragment's selection menu and wires its option buttons.
 *        Extras: (downloadBinding, downloadFragment).
 *  - else → shows the file detail dialog for the others fragment's selected items.
 *        Extras: (selectedItems: ArrayList<FileItem>, othersFragment).
 */
class MultiActionClickListener(
    val actionId: Int,
    val fragment: BaseFragment<*>,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (actionId == 0) {
            val binding = payload as DownloadBinding
            val thisFragment = fragment as DownloadFragment
            val menu = binding.selectionMenu
            // Visibility sets the direction: a visible menu is only hidden, and a hidden one is
            // shown and rebound.
            val isMenuOpen = menu.root.visibility == View.VISIBLE
            if (isMenuOpen) {
                menu.root.makeGone()
            } else {
                menu.root.makeVisible()
                // Rebinding reads the fragment's own binding, not the payload. If that binding is
                // null, the menu opens with its earlier listeners.
                val b = thisFragment.binding as DownloadBinding?
                val selectionMenu = b?.selectionMenu
                if (selectionMenu != null) {
                    // The selection is read once per opening. Later selection changes reach the
                    // listeners only after the menu is reopened.
                    val paths = thisFragment.adapter.selectedItems()

                    val selectionOptions = selectionMenu

                    // Open-with and rename need a single target, so they show only for exactly one
                    // item. With 0 or 3 items both are hidden.
                    if (paths.size == 1) {
                        selectionOptions.openWithText.makeVisible()
                        selectionOptions.renameText.makeVisible()
                    } else {
                        selectionOptions.openWithText.makeGone()
                        selectionOptions.renameText.makeGone()
                    }

                    selectionOptions.root.setOnClickListener(OptionClickListener(selectionOptions, 3))
                    selectionOptions.detailText.setOnClickListener(DetailClickListener(thisFragment, paths))
                    selectionOptions.openWithText.setOnClickListener(OpenWithClickListener(0, thisFragment, paths))
                    selectionOptions.renameText.setOnClickListener(RenameClickListener(thisFragment, paths))
                    selectionOptions.zipText.setOnClickListener(ZipClickListener(thisFragment, paths))
                    selectionOptions.safeText.setOnClickListener(SafeClickListener(thisFragment, paths))
                }
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val selectedItems = payload as ArrayList<FileItem>
            val thisFragment = fragment as OthersFragment
            // An empty selection does nothing: no dialog opens and the pending operation is kept.
            if (selectedItems.isNotEmpty()) {
                thisFragment.viewModel.selectionMode.value = false
                val holder = FolderDetailDialog
                // The dialog takes its files from a shared list on FolderDetailDialog, so that list
                // is refilled before show().
                holder.selectedFileInfos.clear()
                holder.selectedFileInfos.addAll(selectedItems)
                FolderDetailDialog().show(thisFragment.childFragmentManager, "")
                // The field is set to null after destroy(), so a later click's safe call skips it
                // instead of destroying it again.
                OthersFragment.pendingOperation?.destroy()
                OthersFragment.pendingOperation = null
            }
        }
    }
}
