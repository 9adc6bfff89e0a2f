/*
 * Rebuilds the media folder list for a chosen ViewMode, and only when the view model already holds
 * images. It refreshes the adapter's column size and list type, then replaces the layout manager:
 * one span for LIST, otherwise the shared span count. A MediaSpanSizeLookup is installed with the
 * same mode and span holder, and the list is rebound.
 */
package app.media.allfolder

import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import com.simplemobiletools.commons.views.MyGridLayoutManager
import databinding.RecyclerCardBinding
import kotlin.jvm.internal.Ref
import app.callbacks2.PreferenceStore

/**
 * Triggered when the user changes the list type
 * Rebuilds the layout manager and rebinds the list when [AllMediaFolderFragment] has images
 */
class ListTypeChanged(private val fragment: AllMediaFolderFragment, private val spanCount: Ref.IntRef) : (ViewMode) -> Unit {
    override fun invoke(viewType: ViewMode) {
        val frag = fragment
        val mode: ViewMode = viewType
        if (frag.viewModel.images.isNotEmpty()) {
            frag.adapter?.columnSize = when (PreferenceStore.getColumnSize()) {
                "COLUMN_2" -> GridColumns.COLUMN_2
                "COLUMN_3" -> GridColumns.COLUMN_3
                "COLUMN_4" -> GridColumns.COLUMN_4
                "COLUMN_6" -> GridColumns.COLUMN_6
                else -> GridColumns.COLUMN_6
            }
            frag.adapter?.listType = mode
            frag.adapter?.notifyDataSetChanged()
            frag.gridLayoutManager = if (mode == ViewMode.LIST) {
                MyGridLayoutManager(frag.requireContext(), 1)
            } else {
                MyGridLayoutManager(frag.requireContext(), spanCount.element)
            }
            // spanCount is a shared Ref.IntRef, so the lookup reads its current element on every
            // call instead of a value copied here.
            frag.gridLayoutManager!!.K = MediaSpanSizeLookup(frag, mode, spanCount)
            (frag.binding as? RecyclerCardBinding)?.list?.also { rv ->

                rv.layoutManager = frag.gridLayoutManager
                rv.adapter = frag.adapter
            }
        }
    }

}
