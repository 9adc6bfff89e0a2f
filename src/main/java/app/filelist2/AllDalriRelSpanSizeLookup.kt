/*
 * Tells a GridLayoutManager how many spans each adapter position takes. It reads the view mode and
 * column count from PreferenceStore on every call, so spans follow the saved settings without the
 * lookup being rebuilt.
 */
package app.filelist2

import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.PreferenceStore
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment

class AllDalriRelSpanSizeLookup(private val fragment: AllDalriRelFolderFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {

        // A null adapter gives a null view type, which falls to the last branch and spans 1.
        val itemsSpan = when (fragment.adapter?.getItemViewType(position)) {

            // Only view type 4 can widen. In grid mode it takes the columns value of the chosen
            // GridColumns entry, which matches a span count set from the same preference, so it
            // fills the row. Any mode other than "LIST" counts as grid, and unknown column values
            // become COLUMN_6.
            4 -> when (PreferenceStore.viewMode()) {

                "LIST" -> {
                    ViewMode.LIST
                }

                else -> ViewMode.GRID
            }.run {

                when (this) {

                    ViewMode.LIST -> 1

                    else -> {

                        when (PreferenceStore.gridColumns()) {

                            "COLUMN_2" -> GridColumns.COLUMN_2
                            "COLUMN_3" -> GridColumns.COLUMN_3
                            "COLUMN_4" -> GridColumns.COLUMN_4

                            else -> GridColumns.COLUMN_6
                        }.run { columns }
                    }
                }
            }

            else -> 1
        }
        return itemsSpan
    }
}
