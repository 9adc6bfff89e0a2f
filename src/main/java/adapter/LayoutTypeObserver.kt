/*
 * Applies a new view mode. It passes the mode to the adapter, then, only once the view model holds
 * a documents value, builds a fresh layout manager, attaches the span lookup and rebinds the
 * recycler view.
 */
package adapter

import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import com.simplemobiletools.commons.views.MyGridLayoutManager
import app.binding.RecyclerCardBinding
import app.model.GridColumns
import app.model.ViewMode
import app.callbacks2.PreferenceStore

class LayoutTypeObserver(private val fragment: AllDocFolderFragment) : (ViewMode) -> Unit {
    override fun invoke(viewType: ViewMode) {
        fragment.adapter?.listType = viewType
        // Until documents are loaded, only the adapter's listType changes and the existing layout
        // manager is kept.
        fragment.docViewModel.documents.value?.let {
            fragment.layoutManager = if (viewType == ViewMode.LIST)
                // A single-span grid lays items out as a vertical list.
                MyGridLayoutManager(fragment.requireContext(), 1)
            else
                MyGridLayoutManager(
                    fragment.requireContext(),
                    when (PreferenceStore.columnSize) {
                        "COLUMN_2" -> GridColumns.COLUMN_2.columns
                        "COLUMN_3" -> GridColumns.COLUMN_3.columns
                        "COLUMN_4" -> GridColumns.COLUMN_4.columns
                        else -> GridColumns.COLUMN_6.columns
                    }
                )
            // A new manager starts with the default lookup, which gives every item one span. The
            // lookup must be set after each rebuild, or type 4 items would not fill their row.
            fragment.layoutManager?.spanSizeLookup = FolderSpanSizeLookup(fragment)
            (fragment.binding as? RecyclerCardBinding)?.recyclerView?.apply {
                layoutManager = fragment.layoutManager
                adapter = fragment.adapter
            }
        }
    }
}
