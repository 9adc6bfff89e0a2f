/*
 * Suspending helper that inserts the given trash folder item through the model's trashItemSaver,
 * suspending the caller until it returns.
 */
package app.dalrirel

import app.cloud.TrashFolderItem
import com.melvalio.example.presentation.dalrirel.DalriRelViewModel

suspend fun addTrashFolder(model: DalriRelViewModel, folder: TrashFolderItem) {
    model.trashItemSaver.insertTrashItem(folder)
}
