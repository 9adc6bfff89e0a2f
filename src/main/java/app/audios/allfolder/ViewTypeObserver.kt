/*
 * Switches the audio list between list and grid layouts when the view mode changes. Once audios
 * have loaded, it passes the column size and mode to the adapter. It then builds a layout manager
 * with one column for LIST or the stored column count otherwise, and attaches it with the adapter
 * to the RecyclerView.
 */
package app.audios.allfolder

import app.callbacks2.PreferenceStore
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import com.simplemobiletools.commons.views.MyGridLayoutManager
import kotlin.jvm.internal.Ref

class ViewTypeObserver(private val fragment: AllAudioFolderFragment) : (ViewMode) -> Unit {
    override fun invoke(listType: ViewMode) {
        // Until audioViewModel.audios holds a value, the mode change is not applied.
        if (fragment.audioViewModel.audios.value != null) {
            try {
                val columnCount = GridColumns.Parser.fromString(PreferenceStore.columnSize).columns
                fragment.adapter?.audioColumnSize = GridColumns.Parser.fromString(PreferenceStore.columnSize)
                fragment.adapter?.listType = listType
                fragment.adapter?.notifyDataSetChanged()

                val layoutManager = if (listType == ViewMode.LIST) {
                    MyGridLayoutManager(fragment.requireContext(), 1)
                } else {
                    MyGridLayoutManager(fragment.requireContext(), columnCount)
                }

                fragment.layoutManager = layoutManager

                // The span lookup receives the fragment, the mode and the column count wrapped in
                // a Ref.IntRef.
                layoutManager.spanSizeLookup = app.audios.allfolder.HeaderSpanSizeLookup(fragment, listType, Ref.IntRef().apply { element = columnCount }) // Use appropriate span count

                fragment.binding?.let {
                    it.recyclerView.apply {
                        this.layoutManager = fragment.layoutManager
                        this.adapter = fragment.adapter
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
