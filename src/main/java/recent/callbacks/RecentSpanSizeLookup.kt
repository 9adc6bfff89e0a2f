/*
 * Gives rows of view type 4 a span size of 4 when the saved recent view preference is not "LIST".
 * Every other row gets 1, as does any row when no adapter is set.
 */
package recent.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.PreferenceStore
import app.model.ViewMode
import com.melvalio.example.presentation.recent.RecentFragment

class RecentSpanSizeLookup(private val fragment: RecentFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val recentAdapter = fragment.adapter
        val integer: Int? = recentAdapter?.getItemViewType(position)
        if (integer != null && integer == 4) {
            // Any stored value other than "LIST" counts as grid.
            val viewMode = if (PreferenceStore.recentViewType() == "LIST") ViewMode.LIST else ViewMode.GRID
            if (viewMode != ViewMode.LIST) {
                return 4
            }
        }
        return 1
    }
}
