/*
 * Mirrors the multi-select flag into the fragment and adapter. Turning it off also clears
 * isFavorite, the flag AudiosLoadObserver uses to mark selected paths, on every audio row in
 * filterList, then redraws.
 */
package app.audios.allfolder

import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import ui.adapter.AudioItem

class MultiSelectObserver(private val fragment: AllAudioFolderFragment) : (Boolean) -> Unit {
    override fun invoke(multiSelect: Boolean) {
        fragment.multiSelect = multiSelect
        if (multiSelect) {
            fragment.adapter?.selectionEnabled = true
            fragment.adapter?.notifyDataSetChanged()
        } else {
            fragment.adapter?.selectionEnabled = false
            val list = fragment.adapter?.filterList
            // With a null or empty filterList, nothing is cleared and no redraw is requested.
            if (!list.isNullOrEmpty()) {
                for (listItem in list) {
                    if (listItem is AudioItem) {
                        listItem.item.isFavorite = false
                    }
                }
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

}
