/*
 * Stores each emitted list of recent items on the view model and then publishes those items
 * grouped under their formatted date-added text.
 */
package recent.callbacks

import app.cloud.RecentItem
import app.callbacks2.AppUtils
import app.util.collections.putEmptyList
import com.melvalio.example.presentation.recent.RecentViewModel

class RecentLoadResultCoroutine(
    private val viewModel: RecentViewModel
) {
    suspend fun run(results: List<RecentItem>) {
        val labels = ArrayList<RecentItem>(results)
        viewModel.recentItems = labels

        val today = ArrayList<RecentItem>()
        today.addAll(labels)

        // Group the items by their formatted date, keeping insertion order
        val grouped = LinkedHashMap<String, MutableList<RecentItem>>()
        for (item in today) {
            // Items whose dates format to the same text share one group, and groups keep the order
            // in which their first item appears.
            val key = AppUtils.formatDate(item.dateAdded, false)
            if (grouped[key] == null) {
                grouped.putEmptyList(key)
            }
            (grouped[key] as? ArrayList<RecentItem>)?.add(item)
        }
        // A new map is assigned on every emission, replacing the previous grouping rather than
        // merging into it.
        viewModel.groupedRecents.value = grouped
    }
}
