/*
 * Gives view type 4 rows the current spanCount outside LIST mode and one span in LIST mode. All
 * other rows, and every row when the fragment has no adapter, take one span.
 */
package app.audios.allfolder

import androidx.recyclerview.widget.GridLayoutManager
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import app.model.ViewMode
import kotlin.jvm.internal.Ref

class HeaderSpanSizeLookup (private val fragment: AllAudioFolderFragment, private val listType: ViewMode, private val spanCount: Ref.IntRef): GridLayoutManager.SpanSizeLookup(){
    override fun getSpanSize(position: Int): Int {
        val viewType = fragment.adapter?.getItemViewType(position)
        return when (viewType) {
            4 -> {
                when (listType) {
                    ViewMode.LIST -> {
                        1
                    }
                    else -> {
                        // The value is read on every call, so a later change to the shared count
                        // takes effect at the next layout.
                        spanCount.element
                    }
                }
            }
            else -> {
                1
            }
        }
    }
}
