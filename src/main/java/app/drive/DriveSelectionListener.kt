/*
 * Reacts to taps and long presses on the Drive file list. A long press enters selection mode when
 * nothing is loading or refreshing and no action mode exists: it shows the bottom action bar,
 * wires its buttons, creates the action bar and marks the first item. In selection mode a tap
 * toggles the item in both the adapter and fragment.selectedItems, then updates the count title
 * and the select-all icon. Outside selection mode a tap descends via breadcrumbs or opens the file
 * with a viewer action chosen by item type.
 */
package app.drive

import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.afollestad.materialcab.createCab
import app.activity.makeVisible
import app.adapter.DocumentsAdapterHolder
import app.binding.GoogleDriveBinding
import app.dropbox.callbacks.SelectionBarClickListener
import app.thumbnail.ActionClickListener2
import app.thumbnail.MenuClickListener
import app.thumbnail.MenuClickListener2
import app.thumbnail.ToolbarClickListener
import app.ui.base.BreadcrumbItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.ApkItem
import ui.adapter.AudioItem
import ui.adapter.DocumentItem
import ui.adapter.FolderItem
import ui.adapter.ImageItem
import ui.adapter.ListItem

class DriveSelectionListener(
    private val binding: GoogleDriveBinding,
    private val fragment: GoogleDriveFragment
) : DocumentsAdapterHolder.ItemClickListener {
    /**
     * The press is ignored while loading, while the swipe refresh is spinning or absent, or when
     * an action mode already exists, so a second long press never rebuilds the bar.
     */
    override fun onItemLongClick(position: Int) {
        if (!fragment.isLoading) {
            val swipeRefresh = fragment.binding?.swipeRefresh
            if (swipeRefresh != null && !swipeRefresh.isRefreshing) {
                if (fragment.actionMode == null) {
                    makeVisible(binding.bottomMenuLayout.root)
                    val bottomMenu = fragment.binding?.bottomMenuLayout
                    if (bottomMenu != null) {
                        // Each button gets its own listener bound to this fragment, and the
                        // numeric arguments are passed through unchanged.
                        bottomMenu.deleteAction.setOnClickListener(ToolbarClickListener(fragment, 2))
                        bottomMenu.copyAction.setOnClickListener(MenuClickListener(fragment, 2))
                        bottomMenu.moveAction.setOnClickListener(ActionClickListener2(fragment, 2))
                        bottomMenu.shareAction.setOnClickListener(MenuClickListener2(fragment, 2))
                        bottomMenu.moreAction.setOnClickListener(SelectionBarClickListener(fragment, 1))
                    }

                    // createCab attaches the bar inside googleDriveTopLayout and applies
                    // DriveCabSetupLambda. The result is kept so later taps can retitle it and
                    // BackPressLambda can end it.
                    fragment.actionMode = fragment.createCab(R.id.googleDriveTopLayout,
                        DriveCabSetupLambda(binding, fragment)
                    )
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.isSelectionMode = true
                        // A full refresh lets every row redraw in selection style.
                        adapter.notifyDataSetChanged()
                    }

                    val selectedItems = fragment.selectedItems
                    // The index is recorded here and toggled in the adapter below, which keeps
                    // both in step. For example, a long press on row 3 makes the title 1 followed
                    // by the selected string.
                    selectedItems.add(position)
                    val actionMode = fragment.actionMode
                    if (actionMode != null) {
                        actionMode.title(literal = "${selectedItems.size} ${fragment.getString(R.string.selected)}")
                    }

                    fragment.isSelectionMode = true
                    fragment.adapter?.toggleSelection(position)
                }
            }
        }
    }

    override fun onItemClick(position: Int) {
        val adapter = fragment.adapter
        if (adapter != null) {
            // The item is read by position from filterList before the branch, so the position must
            // index that list.
            val item: ListItem = adapter.filterList[position]

            if (fragment.isSelectionMode) {
                // The adapter toggles first, and the set flips the same way: a present index is
                // removed and an absent one is added, then the title shows the new count.
                fragment.adapter?.toggleSelection(position)

                val selectedItems = fragment.selectedItems
                if (selectedItems.contains(position)) {
                    selectedItems.remove(position)
                    val actionMode = fragment.actionMode
                    if (actionMode != null) {
                        actionMode.title(literal = "${selectedItems.size} ${fragment.getString(R.string.selected)}")
                    }
                } else {
                    selectedItems.add(position)
                    val actionMode = fragment.actionMode
                    if (actionMode != null) {
                        actionMode.title(literal = "${selectedItems.size} ${fragment.getString(R.string.selected)}")
                    }
                }

                // The select-all icon is filled only when the count equals adapter.itemCount: 5 of
                // 5 shows ic_selected, 4 of 5 shows ic_unselected. The update is skipped if the
                // bar or btnImageAll is missing.
                var selectAllItem: MenuItem? = null
                val actionMode = fragment.actionMode
                if (actionMode != null) {
                    val menu = actionMode.getMenu()
                    if (menu != null) {
                        selectAllItem = menu.findItem(R.id.btnImageAll)
                    }
                }

                if (selectAllItem != null) {
                    val currentAdapter = fragment.adapter
                    if (currentAdapter != null && selectedItems.size == currentAdapter.itemCount) {
                        selectAllItem.setIcon(
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_selected)
                        )
                    } else {
                        selectAllItem.setIcon(
                            ContextCompat.getDrawable(
                                fragment.requireContext(), R.drawable.ic_unselected
                            )
                        )
                    }
                }
            } else {
                // ApkItem entries are handled as folders. Their title and fileId are pushed as a
                // breadcrumb, which BackPressLambda later pops, and that id is loaded.
                if (item is ApkItem) {
                    val breadcrumbs = fragment.breadcrumbs
                    val file = item.file
                    breadcrumbs.add(
                        BreadcrumbItem(
                            file.title!!,
                            file.fileId!!
                        )
                    )
                    fragment.loadFolder(breadcrumbs.last().id)
                } else {
                    // Opening a file is refused while a load runs, but folder descent above is
                    // not.
                    if (fragment.isLoading) {
                        return
                    }

                    if (item is ImageItem) {
                        GoogleDriveFragment.openFile(
                            fragment,
                            item.image,
                            OpenImageViewerAction(fragment)
                        )
                    } else if (item is AudioItem) {
                        GoogleDriveFragment.openFile(
                            fragment,
                            item.audio,
                            OpenAudioPlayerAction(fragment)
                        )
                    } else if (item is FolderItem) {
                        GoogleDriveFragment.openFile(
                            fragment,
                            item.folder,
                            OpenVideoLambda(fragment)
                        )
                    } else if (item is DocumentItem) {
                        val documentFile = item.documentFile
                        // Other document types are not opened
                        when (documentFile.fileType.ordinal) {
                            // The choice rests on the enum's ordinal, so reordering its constants
                            // changes the viewer: ordinal 0 uses OpenPdfLambda, and ordinals 1, 2,
                            // 3 and 7 use OpenDocLambda.
                            0 -> GoogleDriveFragment.openFile(
                                fragment, documentFile, OpenPdfLambda(fragment)
                            )

                            1, 2, 3, 7 -> GoogleDriveFragment.openFile(
                                fragment, documentFile, OpenDocLambda(fragment)
                            )
                        }
                    }
                }
            }
        }
    }
}
