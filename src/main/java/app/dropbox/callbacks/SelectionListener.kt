/*
 * Handles taps and long presses on the Dropbox file list, switching between folder navigation and
 * multi-selection. A long press with no action mode wires the bottom menu buttons, builds a
 * contextual action bar on dropBoxTopLayout and selects the pressed row. While
 * fragment.isSelectionMode is set, later taps toggle rows in fragment.selectedPositions and
 * retitle the bar with the count. Otherwise tapping a folder pushes a breadcrumb and makes it the
 * current folder. Destroying the bar resets the shared selection state, the item flags and the
 * menu panels.
 */
package app.dropbox.callbacks

import app.activity.makeGone
import app.activity.makeVisible
import app.activity.resolveThemeColor
import com.afollestad.materialcab.createCab
import app.binding.DropBoxBinding
import app.breadcrumb.BreadcrumbItem
import app.listeners.ActionClickListener
import app.ui.clicklisteners.DialogClickListener
import app.ui.clicklisteners.SelectionClickListener
import app.model.FolderEntry
import app.selection.SelectableAdapter
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.ApkItem
import ui.adapter.AudioItem
import ui.adapter.DocumentDetailItem
import ui.adapter.DocumentItem
import ui.adapter.FolderItem
import ui.adapter.ImageItem

class SelectionListener(
    private val binding: DropBoxBinding,
    private val fragment: DropBoxFragment
) : SelectableAdapter.ItemClickListener {

    /**
     * Returns early when there is no adapter or the entry at this position is null, so a tap on
     * such a row does nothing in either mode.
     */
    override fun onItemClick(position: Int) {
        val adapter = fragment.adapter ?: return
        val entry = adapter.entries?.get(position) ?: return

        if (fragment.isSelectionMode) {
            // The adapter toggle and the set update run separately, and the set alone decides
            // whether to add or remove: with {2, 5} selected, tapping 5 leaves {2} and a title
            // starting with 1.
            fragment.adapter?.toggleSelection(position)
            if (fragment.selectedPositions.contains(position)) {
                fragment.selectedPositions.remove(position)
                fragment.actionMode?.title(literal = "${fragment.selectedPositions.size} ${fragment.getString(R.string.selected)}")
            } else {
                fragment.selectedPositions.add(position)
                fragment.actionMode?.title(literal = "${fragment.selectedPositions.size} ${fragment.getString(R.string.selected)}")
            }

        } else {
            // Entries other than FolderEntry are ignored outside selection mode.
            if (entry is FolderEntry) {
                // The !! throws if the folder's name or path is null. The crumb goes on the end of
                // the list that BackPressLambda pops with removeLast.
                fragment.breadcrumbs.add(BreadcrumbItem(entry.name!!, entry.path!!))
                fragment.breadcrumbAdapter.submitBreadcrumbs(fragment.breadcrumbs)
                fragment.updateBreadcrumbs()
                // currentFolder is set only after the breadcrumb list and its adapter are updated.
                fragment.currentFolder = entry
            }
        }
    }

    /**
     * Ignored while loading or when an action mode already exists, so a second long press neither
     * rebuilds the bar nor rewires the buttons.
     */
    override fun onItemLongClick(position: Int) {
        if (!fragment.isLoading) {

            if (fragment.actionMode == null) {
                // The bottom menu buttons get their listeners only here, each built with the
                // fragment and an integer argument.
                binding.bottomMenuLayout.root.makeVisible()
                fragment.binding?.bottomMenuLayout?.deleteAction?.setOnClickListener(ActionClickListener(fragment, 1))
                fragment.binding?.bottomMenuLayout?.copyAction?.setOnClickListener(NavigationClickListener(fragment, 0))
                fragment.binding?.bottomMenuLayout?.moveAction?.setOnClickListener(DialogClickListener(fragment, 1))
                fragment.binding?.bottomMenuLayout?.shareAction?.setOnClickListener(ShareClickListener(fragment, 0))
                fragment.binding?.bottomMenuLayout?.moreAction?.setOnClickListener(SelectionClickListener(fragment, 1))
                // The bar is stored on the fragment; BackPressLambda and the selection branch
                // above check and destroy it through this field.
                fragment.actionMode =
                    fragment.createCab(R.id.dropBoxTopLayout
                    ) {
                        title(res = R.string.action_details)
                        menu(R.menu.menu_selection)
                        popupTheme(R.style.ThemeOverlay_AppCompat_Light)
                        backgroundColor(
                            null,
                            resolveThemeColor(R.attr.colorOnPrimary, fragment.requireContext())
                        )

                        // Only btnImageAll is handled; the block returns false for every menu
                        // item.
                        onSelection {
                            when (it.itemId) {
                                R.id.btnImageAll -> {
                                    // allSelected decides the direction, so repeated presses
                                    // alternate between selecting and clearing everything.
                                    if (fragment.allSelected) {
                                        fragment.allSelected = false
                                        it.setIcon(R.drawable.ic_unselected)

                                        // Only the six item types listed have their flag changed;
                                        // items of any other type keep theirs.
                                        fragment.adapter?.listItems?.forEach { item ->
                                            when (item) {
                                                is ImageItem -> item.image.isSelected =
                                                    false

                                                is FolderItem -> item.folder.isSelected =
                                                    false

                                                is AudioItem -> item.audio.isSelected =
                                                    false

                                                is DocumentItem -> item.documentFile.isSelected =
                                                    false

                                                is DocumentDetailItem -> item.documentFile.isSelected =
                                                    false

                                                is ApkItem -> item.apk.isSelected =
                                                    false
                                            }
                                        }
                                        // The flags are changed on the items directly, so the
                                        // whole list is redrawn to show them.
                                        fragment.adapter?.notifyDataSetChanged()

                                        // After clearing, the title shows a count of 0.
                                        fragment.selectedPositions.clear()
                                        fragment.actionMode?.title(literal = fragment.selectedPositions.size.toString() + " " + fragment.getString(
                                                R.string.selected))


                                    } else {
                                        fragment.allSelected = true
                                        it.setIcon(R.drawable.ic_selected)

                                        fragment.adapter?.listItems?.forEach { item ->
                                            when (item) {
                                                is ImageItem -> item.image.isSelected = true
                                                is FolderItem -> item.folder.isSelected = true
                                                is AudioItem -> item.audio.isSelected = true
                                                is DocumentItem -> item.documentFile.isSelected =
                                                    true

                                                is DocumentDetailItem -> item.documentFile.isSelected =
                                                    true

                                                is ApkItem -> item.apk.isSelected = true
                                            }
                                        }
                                        fragment.adapter?.notifyDataSetChanged()


                                        fragment.selectedPositions.clear()
                                        // Adds every index of entries, so five entries give {0, 1,
                                        // 2, 3, 4} and a count of 5. The !! throws if the adapter
                                        // or its entries are null.
                                        fragment.selectedPositions.addAll(fragment.adapter?.entries?.indices!!)
                                        fragment.actionMode?.title(literal = (fragment.selectedPositions.size.toString()) + " " + fragment.getString(
                                                R.string.selected))

                                    }
                                }
                            }
                            false

                        }

                        // Runs whenever the bar is destroyed, including from BackPressLambda, and
                        // returns the fragment to plain browsing.
                        onDestroy {
                            // Clearing actionMode lets the next long press build a new bar.
                            fragment.actionMode = null
                            fragment.selectedPositions.clear()
                            fragment.allSelected = false

                            fragment.adapter?.listItems?.forEach {
                                when (it) {
                                    is ImageItem -> it.image.isSelected = false
                                    is FolderItem -> it.folder.isSelected = false
                                    is AudioItem -> it.audio.isSelected = false
                                    is DocumentItem -> it.documentFile.isSelected = false
                                    is DocumentDetailItem -> it.documentFile.isSelected = false
                                    is ApkItem -> it.apk.isSelected = false
                                }
                            }
                            fragment.adapter?.notifyDataSetChanged()

                            // All four panels are hidden so none stays open once selection ends.
                            binding.bottomMenuLayout.root.makeGone()
                            binding.moreMenuLayout.root.makeGone()
                            binding.copyMoveMoreMenuLayout.root.makeGone()
                            binding.copyMoveLayout.root.makeGone()
                            fragment.isSelectionMode = false
                            true
                        }

                        slideDown()
                        titleColor(literal = resolveThemeColor(android.R.attr.textColorPrimary, fragment.requireContext())
                        )
                    }

                // With the bar in place, the pressed row becomes the first selection and the title
                // starts with 1.
                fragment.adapter?.toggleSelection(position)
                fragment.selectedPositions.add(position)
                fragment.actionMode?.title(literal = "${fragment.selectedPositions.size} ${fragment.getString(R.string.selected)}")
                // Set last, so from here on onItemClick toggles rows instead of opening folders.
                fragment.isSelectionMode = true
            }
        }
    }
}
