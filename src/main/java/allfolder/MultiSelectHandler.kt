/*
 * Switches the adapter between selectable and normal mode as multi-select turns on or off. It
 * copies the flag to the fragment, where ImageClickListener reads it.
 */
package allfolder

import ui.adapter.ImageItem
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

class MultiSelectHandler(private val fragment: AllImageFolderFragment) : (Boolean) -> Unit {
    override fun invoke(isMultiSelect: Boolean) {
        fragment.multiSelect = isMultiSelect
        if (isMultiSelect) {
            fragment.mediaAdapter?.selectable = true
            fragment.mediaAdapter?.notifyDataSetChanged()
        } else {
            fragment.mediaAdapter?.selectable = false
            // Leaving multi-select clears isFavorite, the per-image selection mark, on every image
            // row. The refresh is skipped when the filtered list is empty.
            if (fragment.mediaAdapter?.filterList?.isNotEmpty() == true) {
                fragment.mediaAdapter?.filterList?.forEach { listItem ->
                    if (listItem is ImageItem) {
                        listItem.image.isFavorite = false
                    }
                }
                fragment.mediaAdapter?.notifyDataSetChanged()
            }
        }
    }
}
