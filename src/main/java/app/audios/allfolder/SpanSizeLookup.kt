/*
 * Returns each position's span width from the adapter's view type and the stored list and column
 * preferences. The preferences are read on every call.
 */
package app.audios.allfolder

import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.PreferenceStore
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment

class SpanSizeLookup(private val fragment: AllAudioFolderFragment):
GridLayoutManager.SpanSizeLookup() {
    // Header rows span the whole grid row; every other item takes one cell.
    override fun getSpanSize(position: Int): Int {
        // A null adapter gives a null view type, which takes the else branch, so every position
        // gets span 1.
        return when (fragment.adapter?.getItemViewType(position)) {
            4 -> {
                val listType =
                    if (PreferenceStore.listType == "LIST") ViewMode.LIST else ViewMode.GRID
                // In list mode view type 4 spans 1. In grid mode it spans the full column count,
                // e.g. COLUMN_3's columns value, with unknown stored values using COLUMN_6.
                if (listType != ViewMode.LIST) {

                    val columnMode = when (PreferenceStore.columnSize) {
                        "COLUMN_2" -> GridColumns.COLUMN_2.columns
                        "COLUMN_3" -> GridColumns.COLUMN_3.columns
                        "COLUMN_4" -> GridColumns.COLUMN_4.columns
                        else -> GridColumns.COLUMN_6.columns
                    }
                    columnMode
                } else {
                    1
                }
            }

            else -> {
                1
            }
        }
    }
}
