/*
 * Computes grid span sizes by the same rules as GridSpanLookupA. View type 4 spans the stored
 * column count in grid mode and one span in list mode, and every other item spans one.
 */
package allfolder

import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.PreferenceStore
import app.model.GridColumns
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

class GridSpanLookupB(private val fragment: AllImageFolderFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position1: Int): Int {
        // When no adapter is attached the type is null, so the item falls to the single-span
        // branch.
        val type = fragment.mediaAdapter?.getItemViewType(position1)
        // View type 4 takes the whole row when shown as a grid
        return if (type == 4) {
            val viewMode = PreferenceStore.viewMode()
            if (viewMode == "LIST") {
                1
            } else {
                val columnSize = PreferenceStore.gridColumns()

                // A stored "COLUMN_4" returns COLUMN_4.columns, and names matching none of the
                // three cases use COLUMN_6.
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
