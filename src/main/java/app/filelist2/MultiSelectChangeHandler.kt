/*
 * Applies a multi-select change to the fragment and the adapter. It stores the flag that
 * DocumentItemClickListener reads, and on leaving selection mode it clears every file's selected
 * mark before redrawing.
 */
package app.filelist2

import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment
import ui.adapter.DocumentItem

class MultiSelectChangeHandler(private val fragment: AllDalriRelFolderFragment) :
    (Boolean) -> Unit {
    override fun invoke(isMultiSelect: Boolean) {

        fragment.isMultiSelect = isMultiSelect

        isMultiSelect.run {

            when (this) {

                true -> {

                    fragment.adapter.run {
                        this?.selectionMode = true
                        this?.notifyDataSetChanged()
                    }

                }

                else -> {

                    fragment.adapter.run {
                        this?.selectionMode = false

                        // Only DocumentItem rows hold a file, so headers are skipped. When the
                        // lists came from ImagesLoadedHandler, items wraps the same files, so
                        // clearing through filterList clears both lists.
                        this?.filterList?.forEach {
                            when (it) {
                                is DocumentItem -> {
                                    it.documentFile.isFavorite = false
                                }

                                else -> {

                                }
                            }

                        }
                        this?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
