/*
 * Configures the selection bar for the recent list when it is created. Select-all toggles
 * fragment.isAllSelected, the menu icon and selectedIds, which holds positions into
 * recentViewModel.recentItems. The destroy handler clears that same state, hides the header and
 * empty view and sets isListView back to false. Setup ends by showing the header, wiring its five
 * sections to bulk-action listeners and setting isListView to true.
 */
package recent.callbacks

import com.melvalio.example.presentation.recent.RecentFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.activity.AppUtils
import com.afollestad.materialcab.attached.AttachedCab
import app.activity.makeGone
import app.activity.makeVisible
import app.images.actions.FragmentClickListener
import app.listeners.RecentCopyMoveClickListener
import app.listeners.RecentDeleteClickListener
import app.listeners.RecentMoreClickListener
import ui.adapter.ImageItem
import ui.adapter.FolderItem
import ui.adapter.AudioItem
import ui.adapter.DocumentItem
import ui.adapter.PlaceholderItem
import ui.adapter.DocumentDetailItem

/**
 * Sets up the selection bar: a select-all toggle, a teardown that clears all selection state, and
 * the header with the bulk-action sections and their listeners.
 */
class RecentCabCreated(private val fragment: RecentFragment) : (AttachedCab) -> Unit {
    override fun invoke(pending: AttachedCab) {
        pending.title(R.string.action_details)
        pending.menu(R.menu.menu_selection)
        pending.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
        // The background colour is the theme's colorOnPrimary resolved against the fragment's
        // context, so the fragment must be attached when this runs.
        pending.backgroundColor(null, AppUtils.resolveThemeColor(R.attr.colorOnPrimary, fragment.requireContext()))
        pending.onSelection { item ->
            when (item.itemId) {
                // isAllSelected true means every row is selected, and the icon follows it.
                R.id.btnImageAll -> {
                    if (fragment.isAllSelected) {
                        fragment.isAllSelected = false
                        item.setIcon(R.drawable.ic_unselected)
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            // Deselect-all resets isFavorite on each visible row of the six listed
                            // types and then redraws the whole list; rows of any other type are
                            // left unchanged.
                            adapter.visibleItems.forEach { item ->
                                when (item) {
                                    is ImageItem -> item.image.isFavorite = false
                                    is FolderItem -> item.video.isFavorite = false
                                    is AudioItem -> item.item.isFavorite = false
                                    is DocumentItem -> item.documentFile.isFavorite = false
                                    is PlaceholderItem -> item.documentFile.isFavorite = false
                                    is DocumentDetailItem -> item.documentFile.isFavorite = false
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                        fragment.selectedIds.clear()
                        fragment.actionMode?.let {
                            // The title is built after the set is cleared, so it reads 0 followed
                            // by the selected string.
                            it.title(literal = "${fragment.selectedIds.size} ${fragment.getString(R.string.selected)}")
                        }
                    } else {
                        fragment.isAllSelected = true
                        item.setIcon(R.drawable.ic_selected)
                        fragment.adapter?.selectAll()
                        fragment.selectedIds.clear()
                        // Ids are indices into recentItems, not adapter rows: with 5 recent items
                        // the set becomes 0 through 4, and the title shows 5.
                        fragment.selectedIds.addAll(0..<fragment.recentViewModel.recentItems.size)
                        fragment.actionMode?.let {
                            it.title(literal = "${fragment.selectedIds.size} ${fragment.getString(R.string.selected)}")
                        }
                    }
                    false
                }
                else -> false
            }
        }
        pending.onDestroy {
            fragment.actionMode = null
            // Closing the bar by any route resets select-all, empties the selection set, hides the
            // checkboxes and clears isFavorite on every visible row.
            fragment.isAllSelected = false
            fragment.selectedIds.clear()
            val adapter = fragment.adapter
            if (adapter != null) {
                adapter.showCheckboxes = false
                adapter.visibleItems.forEach { item ->
                    when (item) {
                        is ImageItem -> item.image.isFavorite = false
                        is FolderItem -> item.video.isFavorite = false
                        is AudioItem -> item.item.isFavorite = false
                        is DocumentItem -> item.documentFile.isFavorite = false
                        is PlaceholderItem -> item.documentFile.isFavorite = false
                        is DocumentDetailItem -> item.documentFile.isFavorite = false
                    }
                }
                adapter.notifyDataSetChanged()
            }
            fragment.isListView = false
            fragment.searchBinding?.headerLayout?.makeGone()
            fragment.searchBinding?.emptyView?.root?.makeGone()
            // Returning true lets the bar finish closing.
            true
        }
        pending.slideDown()
        pending.titleColor(
            null,
            AppUtils.resolveThemeColor(android.R.attr.textColorPrimary, fragment.requireContext())
        )
        // The bulk-action header is visible only while the bar is open; onDestroy hides it again.
        fragment.searchBinding?.headerLayout?.makeVisible()
        val b = fragment.searchBinding
        // Listeners are attached only when the search binding exists; otherwise the sections keep
        // whatever handlers they already had.
        if (b != null) {
            b.sectionC.apply {
                setOnClickListener(
                    RecentMoreClickListener(
                        b,
                        fragment
                    )
                )
            }
            b.sectionB.setOnClickListener(
                RecentDeleteClickListener(fragment)
            )
            b.sectionE.setOnClickListener(
                FragmentClickListener(fragment, 2)
            )
            // Copy and move share one listener class and differ only in the Boolean flag passed
            // here and for sectionD.
            b.sectionA.setOnClickListener(
                RecentCopyMoveClickListener(fragment, true)
            )
            b.sectionD.setOnClickListener(
                RecentCopyMoveClickListener(fragment, false)
            )
        }
        // This is set last, after the listeners are wired; onDestroy sets it back to false.
        fragment.isListView = true
    }
}
