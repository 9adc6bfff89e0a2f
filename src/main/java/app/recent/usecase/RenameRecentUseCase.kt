package app.recent.usecase

import repository.RecentRepository

class RenameRecentUseCase(val repository: RecentRepository) {

    suspend fun renameRecent(originalPath: String, targetPath: String, updatedPath: String) {
        // Does nothing unless updatedPath already exists in the repository.
        if (!repository.exists(updatedPath)) return
        repository.rename(originalPath, targetPath, updatedPath)
    }
}
