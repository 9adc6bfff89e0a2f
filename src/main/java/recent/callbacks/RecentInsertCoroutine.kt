/*
 * Turns recent items into database records with every field copied across and passes them, as an
 * ArrayList, to the insert use case's syncItems.
 */
package recent.callbacks

import app.cloud.RecentItem
import app.database.ZipFileRecord
import com.melvalio.example.presentation.recent.RecentViewModel

class RecentInsertCoroutine(private val viewModel: RecentViewModel, private val items: List<RecentItem>) {
    suspend fun run() {
        val marshalledRecords = items.map { ZipFileRecord(it.id, it.name, it.path, it.size, it.dateModified, it.type, it.dateAdded) }
        val recordsList = ArrayList<ZipFileRecord>(marshalledRecords)
        viewModel.insertRecentUseCase.syncItems(recordsList)
    }
}
