/*
 * Wraps a RecentItem as list type 6 and hands it to a RecentViewHolder; any other holder is
 * ignored.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.cloud.RecentItem
import recent.RecentViewHolder

/** [ListItem] of a recent file on home. */
class RecentListItem(val item: RecentItem) : ListItem() {

    override val viewType: Int
        get() = 6

    override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        if (holder is RecentViewHolder) holder.bind(item)
    }
}
