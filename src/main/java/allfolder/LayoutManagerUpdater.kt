/*
 * Rebuilds the list's layout manager when the view mode changes. List mode uses one span and grid
 * mode uses the stored column count. The new manager gets GridSpanLookupA and is then attached
 * together with the adapter.
 */
package allfolder

import app.callbacks2.PreferenceStore
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment
import com.simplemobiletools.commons.views.MyGridLayoutManager

class LayoutManagerUpdater(private val fragment: AllImageFolderFragment) : (ViewMode) -> Unit {
    override fun invoke(viewMode: ViewMode) {
        // Does nothing until grouped images exist.
        if (fragment.viewModel().groupedImages.isNotEmpty()) {
            fragment.mediaAdapter?.listType = viewMode
            val manager = if (viewMode == ViewMode.LIST) {
                MyGridLayoutManager(fragment.requireContext(), 1)
            } else {
                val column = PreferenceStore.gridColumns()
                // An unrecognized stored name falls back to COLUMN_6, the same default
                // ColumnSizeHandler and the span lookups use.
                val columns = when (column) {
                    GridColumns.COLUMN_2.name -> GridColumns.COLUMN_2.columns
                    GridColumns.COLUMN_3.name -> GridColumns.COLUMN_3.columns
                    GridColumns.COLUMN_4.name -> GridColumns.COLUMN_4.columns
                    else -> GridColumns.COLUMN_6.columns
                }

                MyGridLayoutManager(fragment.requireContext(), columns)
            }
            // Keeping the manager on the fragment lets ColumnSizeHandler later change its span
            // count.
            fragment.layoutManager = manager
            // The lookup lets view type 4 rows span the full width in grid mode.
            manager.spanSizeLookup = GridSpanLookupA(fragment)
            fragment.binding?.recyclerView?.let { recyclerView ->
                recyclerView.layoutManager = fragment.layoutManager
                recyclerView.adapter = fragment.mediaAdapter
            }
        }
    }
}
