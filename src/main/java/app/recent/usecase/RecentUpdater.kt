package app.recent.usecase

import repository.RecentRepository
import app.database.ZipFileRecord

class RecentUpdater(val repository: RecentRepository) {

    /**
     * Stale paths are removed one by one. An empty list saves nothing at all.
     */
    suspend fun syncItems(items: ArrayList<ZipFileRecord>) {
        for (item in items) {
            val path = item.path
            if (repository.exists(path)) {
                repository.removeStale(path)
            }
            // The whole list is saved again after every item.
            repository.saveAll(items)
        }
    }
}
