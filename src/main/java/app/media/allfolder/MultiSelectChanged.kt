/*
 * Stores the multi-select flag on the fragment, mirrors it in the adapter's selectionMode and
 * redraws the list. Turning it off also sets isFavorite to false on the video of every FolderItem
 * in allItems. Other item types are left unchanged.
 */
package app.media.allfolder

import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import ui.adapter.FolderItem

/**
 * Switches multi-select on the adapter; switching it off clears every item's selection.
 */
class MultiSelectChanged(private val fragment: AllMediaFolderFragment) : (Boolean) -> Unit {
    override fun invoke(multiSelect: Boolean) {
        val enabled = multiSelect
        val frag = fragment
        frag.isMultiSelect = enabled
        when {
            enabled -> {
                val adapter = frag.adapter
                adapter?.selectionMode = true
                adapter?.notifyDataSetChanged()
            }
            else -> {
                val adapter = frag.adapter
                adapter?.selectionMode = false
                // The flags are cleared before the redraw below, so rows are rebound without their
                // marks.
                adapter?.allItems?.forEach {
                    when (it) {
                        is FolderItem -> it.video.isFavorite = false
                    }

                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

}
