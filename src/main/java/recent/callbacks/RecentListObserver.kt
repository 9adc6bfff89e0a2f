package recent.callbacks

import android.annotation.SuppressLint
import app.activity.makeGone
import app.activity.makeVisible
import app.cloud.RecentItem
import com.melvalio.example.presentation.recent.RecentFragment
import ui.adapter.HeaderItem

/**
 * Fills the recent list from the grouped files: one header per day followed by its files, in the
 * map's order. An empty map shows the empty view instead.
 */
class RecentListObserver(private val fragment: RecentFragment) : (Map<String, List<RecentItem>>) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(groups: Map<String, List<RecentItem>>) {
        val binding = fragment.binding
        if (groups.isEmpty()) {
            binding?.emptyView?.root?.makeVisible()
            binding?.recentRecyclerView?.makeGone()
        } else {
            binding?.emptyView?.root?.makeGone()
            binding?.recentRecyclerView?.makeVisible()
        }
        fragment.adapter?.apply {
            allItems.clear()
            visibleItems.clear()
            groups.forEach { (day, files) ->
                allItems.add(HeaderItem(day))
                files.forEach { allItems.add(FileListAdapter.toListItem(it)) }
            }
            visibleItems.addAll(allItems)
            notifyDataSetChanged()
        }
    }
}
