/*
 * Handles one click on a menu action chosen by actionId, and casts its two untyped extras to the
 * types that branch expects. Branch 0 selects every download item and creates or updates the
 * contextual action bar with the count. Branch 1 sets the title, message and copy callback on
 * ConfirmationDialog's shared fields, then shows the dialog. Any other id clears the trash search.
 * If the extras do not match the branch, the click throws ClassCastException.
 */
package app.download.callbacks

import android.view.View
import android.widget.PopupWindow
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.afollestad.materialcab.createCab
import app.activity.AppUtils
import app.activity.makeGone
import app.binding.TrashBinding
import app.others.StartCopyLambda
import app.trash.listeners.TrashAdapter
import app.ui.base.FileItem
import app.utils.ToastUtils

/**
 * Click handler shared by the Download / Others / Trash fragments. Discriminated by [actionId]:
 *
 *  - 0 → selects every item of the download fragment.
 *        Extras: (PopupWindow, DownloadFragment). The popup is dismissed first, then the
 *        fragment's full item list is selected and the ActionMode toolbar is brought up.
 *
 *  - 1 → asks for confirmation before adding the Others fragment's selected items to the
 *        safe folder.
 *        Extras: (ArrayList<FileItem>, OthersFragment).
 *
 *  - else → clears the Trash fragment's search filter and hides its search toolbar.
 *        Extras: (TrashFragment, TrashBinding).
 */
class MenuActionClickListener(
    val actionId: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any actionId other than 0 or 1 falls through to the trash branch.
        when (actionId) {
            0 -> {
                // The cast allows null, so a missing popup is skipped, but a non-null value of
                // another type throws.
                val popupWindow = first as PopupWindow?
                val fragment = second as DownloadFragment

                popupWindow?.dismiss()

                // An empty list shows a toast and leaves selection mode as it was.
                if (fragment.adapter.items.isNotEmpty()) {
                    val selectedPositions = fragment.selectedPositions
                    // The list is cleared before it is refilled, so earlier picks are not kept
                    // twice. With 4 items it ends up holding indices 0 to 3, and the title shows
                    // 4.
                    selectedPositions.clear()
                    selectedPositions.addAll(fragment.adapter.items.indices)
                    // The action bar is created only when none exists, so a second select-all
                    // reuses the current one.
                    if (fragment.actionMode == null) {
                        fragment.actionMode = fragment.createCab(R.id.downloadTopLayout,
                            DownloadActionModeCallback(fragment)
                        )
                    }
                    fragment.isSelecting = true
                    fragment.adapter.setSelectionMode(true)
                    fragment.adapter.refresh()
                    fragment.actionMode?.menu?.findItem(R.id.btnImageAll)
                        ?.setIcon(R.drawable.ic_selected)
                    fragment.actionMode?.update(
                        null,
                        "${selectedPositions.size} ${fragment.getString(R.string.selected)}",
                        1
                    )
                } else {
                    fragment.activity?.let {
                        ToastUtils.show(it, 0, fragment.getString(R.string.no_data_found))
                    }
                }
            }
            1 -> {
                // The cast is checked only against ArrayList. A wrong element type fails later,
                // where an item is read.
                @Suppress("UNCHECKED_CAST")
                val paths: ArrayList<FileItem> = first as ArrayList<FileItem>
                val fragment = second as OthersFragment
                if (paths.isNotEmpty()) {
                    val title = fragment.getString(R.string.safe_folder)
                    val message = fragment.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
                    val callback = StartCopyLambda(fragment, paths)
                    // These are shared static fields, so they must be set before show() for this
                    // dialog to use them.
                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = message
                    ConfirmationDialog.callback = callback
                    ConfirmationDialog().show(fragment.childFragmentManager, "")
                } else {
                    fragment.context?.let {
                        AppUtils.showToastMessage(it, fragment.getString(R.string.select_files_to_add))
                    }
                }
            }
            else -> {
                // The order here is reversed from branch 0: first is the fragment and second is
                // the binding.
                val fragment = first as TrashFragment
                val binding = second as TrashBinding
                // Filtering with an empty string clears the search. This step is skipped while the
                // adapter is null, but the toolbar is still hidden.
                fragment.adapter?.let { TrashAdapter.SearchFilter(it).filter("") }
                binding.searchToolbar.makeGone()
            }
        }
    }
}
