/*
 * Tells the grid how many spans each row takes, so header rows can fill a full row.
 */
package app.media.allfolder

import androidx.recyclerview.widget.GridLayoutManager
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import app.model.GridColumns
import app.callbacks2.PreferenceStore

class MediaSpanSizeLookup2(val fragment: AllMediaFolderFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val viewType = fragment.adapter?.getItemViewType(position)
        // In grid mode a type 4 row spans the column count stored in preferences, with unknown
        // names falling back to COLUMN_6. This must not exceed the GridLayoutManager's span count.
        // Every other row, including every row when the adapter is null, spans 1.
        return if (viewType == 4 && PreferenceStore.viewMode() != "LIST") {
            when (PreferenceStore.gridColumns()) {
                GridColumns.COLUMN_2.name -> GridColumns.COLUMN_2
                GridColumns.COLUMN_3.name -> GridColumns.COLUMN_3
                GridColumns.COLUMN_4.name -> GridColumns.COLUMN_4
                GridColumns.COLUMN_6.name -> GridColumns.COLUMN_6
                else -> GridColumns.COLUMN_6
            }.columns
        } else {
            1
        }
    }
}
