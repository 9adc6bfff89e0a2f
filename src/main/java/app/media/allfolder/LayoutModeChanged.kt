/*
 * Reapplies the saved grid layout on the media folder screen and ignores its Boolean argument.
 * When the stored view type is anything but "LIST", the stored column size is passed to the
 * adapter. A new MyGridLayoutManager is built with that column count's spans, and the list is
 * given that manager and the adapter. A "LIST" view type changes nothing.
 */
package app.media.allfolder

import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import com.simplemobiletools.commons.views.MyGridLayoutManager
import databinding.RecyclerCardBinding
import app.callbacks2.PreferenceStore

/**
 * Applies the saved grid column count when the saved view type is a grid
 * Main context class where this is called is [AllMediaFolderFragment]
 */
class LayoutModeChanged(private val fragment: AllMediaFolderFragment) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        val isList = PreferenceStore.getViewType() == "LIST"
        val frag = fragment
        val mode = if (isList) ViewMode.LIST else ViewMode.GRID

        if (mode != ViewMode.LIST) {
            // For example, "COLUMN_3" maps to GridColumns.COLUMN_3, while an empty or unknown
            // string falls back to COLUMN_6.
            val columns = when (PreferenceStore.getColumnSize()) {
                "COLUMN_2" -> GridColumns.COLUMN_2
                "COLUMN_3" -> GridColumns.COLUMN_3
                "COLUMN_4" -> GridColumns.COLUMN_4
                "COLUMN_6" -> GridColumns.COLUMN_6
                else -> GridColumns.COLUMN_6
            }
            frag.adapter?.columnSize = columns
            frag.gridLayoutManager =
                MyGridLayoutManager(frag.requireContext(), columns.spanCount)
            frag.gridLayoutManager?.o1(columns.spanCount)
            (frag.binding as? RecyclerCardBinding)?.list?.also { rv ->
                rv.layoutManager = frag.gridLayoutManager
                rv.adapter = frag.adapter

            }
        }

    }

}
