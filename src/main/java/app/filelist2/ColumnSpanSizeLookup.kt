/*
 * Computes per-position spans for the folder grid, reading PreferenceStore on each call and
 * testing the view mode by direct comparison with "LIST".
 */
package app.filelist2

import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.PreferenceStore
import app.model.GridColumns
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment

/**
 * Same span rule as AllDalriRelSpanSizeLookup. View type 4 spans the full row in grid mode;
 * everything else takes one cell.
 */
class ColumnSpanSizeLookup(private val fragment: AllDalriRelFolderFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {

        // A null adapter, or any view type other than 4, yields 1.
        val itemSpan = when (fragment.adapter?.getItemViewType(position)) {

            4 ->

                when (PreferenceStore.viewMode() == "LIST") {


                    true -> 1


                    else -> {
                        // Column values other than COLUMN_2, COLUMN_3 and COLUMN_4 resolve to
                        // COLUMN_6. The span returned is that entry's columns value, so it has to
                        // match the layout manager's span count, which is set from the same
                        // preference.
                        when (PreferenceStore.gridColumns()) {

                            "COLUMN_2" -> GridColumns.COLUMN_2
                            "COLUMN_3" -> GridColumns.COLUMN_3
                            "COLUMN_4" -> GridColumns.COLUMN_4

                            else -> GridColumns.COLUMN_6
                        }.run { columns }
                    }

                }

            else -> 1


        }
        return itemSpan
    }
}
