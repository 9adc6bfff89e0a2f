/*
 * Reapplies the stored column count to the grid whenever it fires; the Boolean it receives is not
 * read.
 */
package app.audios.allfolder

import app.callbacks2.PreferenceStore
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment

class ColumnSizeObserver(private val fragment: AllAudioFolderFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val listType = if (PreferenceStore.listType == "LIST") ViewMode.LIST else ViewMode.GRID
        if (listType != ViewMode.LIST) {
            // Any stored value other than the three named ones, including an unknown string, falls
            // back to COLUMN_6.
            val columnSize = when (PreferenceStore.columnSize) {
                "COLUMN_2" -> GridColumns.COLUMN_2
                "COLUMN_3" -> GridColumns.COLUMN_3
                "COLUMN_4" -> GridColumns.COLUMN_4
                else -> GridColumns.COLUMN_6
            }
            fragment.adapter?.audioColumnSize = columnSize
            fragment.layoutManager?.let {
                it.spanCount = columnSize.columns
                // A fresh SpanSizeLookup is attached so per-position spans are computed against
                // the new span count.
                it.spanSizeLookup = SpanSizeLookup(fragment)
            }
            fragment.binding?.let {
                it.recyclerView.apply {
                    // Reassigning the layout manager and adapter makes the RecyclerView lay out
                    // again with the changed spans.
                    this.layoutManager = fragment.layoutManager
                    this.adapter = fragment.adapter
                }
            }
        }
    }
}
