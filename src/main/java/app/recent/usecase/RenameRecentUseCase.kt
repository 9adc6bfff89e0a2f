package app.recent.usecase

import repository.RecentRepository

class RenameRecentUseCase(val repository: RecentRepository) {

    suspend fun renameRecent(originalPath: String, targetPath: String, updatedPath: String) {
        // Does nothing unless originalPath is in the repository.
        if (!repository.exists(originalPath)) return
        repository.rename(originalPath, targetPath, updatedPath)
    }
}
