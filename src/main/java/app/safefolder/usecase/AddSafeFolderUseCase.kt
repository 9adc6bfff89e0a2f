package app.safefolder.usecase

import app.cloud.SafeFolder
import entity.FolderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.SafeFolderRepository

/** Records a file the app has just moved into the safe folder; returns the new row id. */
class AddSafeFolderUseCase(val repository: SafeFolderRepository) {

    suspend fun execute(folder: SafeFolder): Long = withContext(Dispatchers.IO) {
        repository.insert(
            FolderItem(
                folder.id, folder.name, folder.originalPath, folder.trashPath,
                folder.sizeInBytes, folder.dateModified, folder.extension, folder.type
            )
        )
    }
}
