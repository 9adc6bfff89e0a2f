/*
 * A suspending step that hands its single TrashFolderItem to the view model's trashItemSaver for
 * insertion.
 */
package app.search.clicks

import app.cloud.TrashFolderItem
import com.melvalio.example.presentation.search.SearchViewModel

class AddTrashFolderContinuation(
    private val viewModel: SearchViewModel,
    private val folder:    TrashFolderItem
) {
    suspend fun invoke() {
        viewModel.trashItemSaver.insertTrashItem(folder)
    }
}
