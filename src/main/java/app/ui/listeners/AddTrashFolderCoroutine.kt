/*
 * Suspending wrapper that inserts one TrashFolderItem through the view model's trashItemSaver; it
 * must run inside a coroutine.
 */
package app.ui.listeners

import app.cloud.TrashFolderItem
import com.melvalio.example.presentation.audios.AudioViewModel

class AddTrashFolderCoroutine(
    val viewModel: AudioViewModel,
    private val item: TrashFolderItem
) {
    suspend fun addTrashFolder() {
        viewModel.trashItemSaver.insertTrashItem(item)
    }

}
