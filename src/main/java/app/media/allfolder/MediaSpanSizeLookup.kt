package app.media.allfolder

import androidx.recyclerview.widget.GridLayoutManager
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import kotlin.jvm.internal.Ref
import app.model.ViewMode

/**
 * Custom SpanSizeLookup to handle grid span logic in a RecyclerView.
 *
 * This class determines how many columns (spans) a specific item should
 * occupy in a RecyclerView GridLayoutManager, depending on the item's view type
 * and the current layout mode (LIST, GRID, etc.).
 *
 * Context class where it is instantiated is [AllMediaFolderFragment].
 *
 */
class MediaSpanSizeLookup(private val fragment: AllMediaFolderFragment, private val listType: ViewMode, private val spanCount: Ref.IntRef) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // View type 4 fills the whole row in grid mode, e.g. 3 spans when spanCount holds 3; in
        // list mode, and for every other type, an item takes one span.
        return if (fragment.adapter?.getItemViewType(position) == 4) {
            // spanCount is read on each call, so later changes to the shared Ref apply without a
            // new lookup.
            if (listType == ViewMode.LIST) 1 else spanCount.element
        } else 1
    }
}
