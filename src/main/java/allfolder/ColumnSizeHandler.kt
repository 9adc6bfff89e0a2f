/*
 * Reapplies the stored grid column choice to the fragment's adapter and layout manager each time
 * it is invoked. It does nothing when the stored view mode is list.
 */
package allfolder

import app.callbacks2.PreferenceStore
import app.model.GridColumns
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

class ColumnSizeHandler(private val fragment: AllImageFolderFragment) : (Boolean) -> Unit {
    /**
     * The Boolean argument is never read, so each call simply rereads the preferences.
     */
    override fun invoke(newValue: Boolean) {
        val viewMode = PreferenceStore.viewMode()
        if (viewMode != "LIST") {
            val column = PreferenceStore.gridColumns()
            // Maps the stored name to its enum value: "COLUMN_3" gives COLUMN_3, and any name
            // outside the three cases falls back to COLUMN_6.
            val gridColumn = when (column) {
                GridColumns.COLUMN_2.name -> GridColumns.COLUMN_2
                GridColumns.COLUMN_3.name -> GridColumns.COLUMN_3
                GridColumns.COLUMN_4.name -> GridColumns.COLUMN_4
                else -> GridColumns.COLUMN_6
            }
            fragment.mediaAdapter?.imageColumnSize = gridColumn
            fragment.layoutManager?.spanCount = gridColumn.columns
            // Reassigning the layout manager and the adapter makes the list lay out again with the
            // new span count.
            fragment.binding?.recyclerView?.let { recyclerView ->
                recyclerView.layoutManager = fragment.layoutManager
                recyclerView.adapter = fragment.mediaAdapter
            }
        }
    }
}
