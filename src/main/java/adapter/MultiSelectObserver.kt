/*
 * Copies a multi-select flag into the fragment and its adapter and then redraws every row.
 */
package adapter

import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import ui.adapter.DocumentItem as AllDocumentItem

class MultiSelectObserver(private val fragment: AllDocFolderFragment) : (Boolean) -> Unit {
    override fun invoke(multiSelect: Boolean) {
        fragment.apply {
            isMultiSelect = multiSelect
            if (multiSelect) {
                adapter?.apply {
                    selectionMode = true
                    notifyDataSetChanged()
                }
            } else {
                adapter?.apply {
                    selectionMode = false
                    // Leaving multi-select clears isFavorite on every document in filterList,
                    // removing the selection marks set on load; header items are skipped.
                    filterList.forEach {
                        if (it is AllDocumentItem) {
                            it.documentFile.isFavorite = false
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }
}
