/*
 * Passes the given trash items to the view model's emptyTrashUseCase and suspends until it
 * returns.
 */
package app.trash.listeners

import app.cloud.TrashFolderItem
import com.melvalio.example.presentation.trash.TrashViewModel

suspend fun deleteTrashFiles(viewModel: TrashViewModel, trashFiles: ArrayList<TrashFolderItem>) {
    viewModel.emptyTrashUseCase(trashFiles)
}
