/*
 * Computes span widths for the grid manager that LayoutTypeObserver installs, using the same rules
 * as the document lookup.
 */
package adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import app.model.GridColumns
import app.model.ViewMode
import app.callbacks2.PreferenceStore

class FolderSpanSizeLookup(private val fragment: AllDocFolderFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val itemViewType = fragment.adapter?.getItemViewType(position)
        // Items of view type 4 take the whole row when the grid layout is active
        return if (itemViewType == 4 && (if (PreferenceStore.listType == "LIST") ViewMode.LIST else ViewMode.GRID) != ViewMode.LIST) {
            // With COLUMN_4 stored, a type 4 position returns 4, and an unknown column value gives
            // the COLUMN_6 count. List mode or any other view type gives 1.
            when (PreferenceStore.columnSize) {
                "COLUMN_2" -> GridColumns.COLUMN_2.columns
                "COLUMN_3" -> GridColumns.COLUMN_3.columns
                "COLUMN_4" -> GridColumns.COLUMN_4.columns
                else -> GridColumns.COLUMN_6.columns
            }
        } else 1
    }
}
