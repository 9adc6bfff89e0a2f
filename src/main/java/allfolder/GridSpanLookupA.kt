/*
 * Gives span sizes for the image grid. Items of view type 4 take the full column count read from
 * preferences, and every other item takes one column.
 */
package allfolder

import androidx.recyclerview.widget.GridLayoutManager
import app.model.GridColumns
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

class GridSpanLookupA(private val fragment: AllImageFolderFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With no adapter the type is null, which is not 4, so the item gets one span.
        val type = fragment.mediaAdapter?.getItemViewType(position)
        // View type 4 takes the whole row when shown as a grid
        return if (type == 4) {
            val viewMode =
                PreferenceStore.viewMode()
            if (viewMode == "LIST") {
                // LayoutManagerUpdater builds a one-span manager in list mode, so 1 already fills
                // the row.
                1
            } else {
                val columnSize = PreferenceStore.gridColumns()

                // The span equals the whole row width. For example, a stored "COLUMN_2" returns
                // COLUMN_2.columns, and an unrecognized name uses COLUMN_6.
                when (columnSize) {
                    GridColumns.COLUMN_2.name -> GridColumns.COLUMN_2.columns
                    GridColumns.COLUMN_3.name -> GridColumns.COLUMN_3.columns
                    GridColumns.COLUMN_4.name -> GridColumns.COLUMN_4.columns
                    else -> GridColumns.COLUMN_6.columns
                }
            }
        } else {
            1
        }
    }
}
