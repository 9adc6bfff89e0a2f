/*
 * Reapplies the stored grid column count to the fragment's adapter and layout manager and
 * reattaches both to the recycler view. The boolean it receives is ignored, and nothing happens in
 * list mode.
 */
package adapter

import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import app.binding.RecyclerCardBinding
import app.model.GridColumns
import app.model.ViewMode
import app.callbacks2.PreferenceStore

class ColumnCountObserver(private val fragment: AllDocFolderFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Only the exact string LIST selects list mode; any other value, including null, counts as
        // grid.
        if ((if (PreferenceStore.listType == "LIST") ViewMode.LIST else ViewMode.GRID) != ViewMode.LIST) {
            // Any value other than COLUMN_2, COLUMN_3 or COLUMN_4, including an unset one, falls
            // back to COLUMN_6.
            val gridColumns = when (PreferenceStore.columnSize) {
                "COLUMN_2" -> GridColumns.COLUMN_2
                "COLUMN_3" -> GridColumns.COLUMN_3
                "COLUMN_4" -> GridColumns.COLUMN_4
                else -> GridColumns.COLUMN_6
            }
            fragment.adapter?.docColumnSize = gridColumns
            fragment.layoutManager?.spanCount = gridColumns.columns
            (fragment.binding as? RecyclerCardBinding)?.recyclerView?.apply {
                layoutManager = fragment.layoutManager
                adapter = fragment.adapter
            }
        }
    }
}
