/*
 * Turns recent items into database records with every field copied across, ids included, and
 * passes them to the delete use case's repository for removal.
 */
package recent.callbacks

import app.cloud.RecentItem
import app.database.ZipFileRecord
import com.melvalio.example.presentation.recent.RecentViewModel

class RecentDeleteCoroutine(private val viewModel: RecentViewModel, private val items: List<RecentItem>) {
    suspend fun run() {
        // Each record is built field by field from one item, so the list keeps the items' order.
        val mapped = items.map { ZipFileRecord(it.id, it.name, it.path, it.size, it.dateModified, it.type, it.dateAdded) }
        val list = ArrayList<ZipFileRecord>(mapped)
        viewModel.deleteRecentUseCase.repository.delete(list)
    }
}
