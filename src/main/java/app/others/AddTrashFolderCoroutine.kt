/*
 * Suspending callable that inserts its one trash folder item through the view model's trash item
 * saver.
 */
package app.others

import app.cloud.TrashFolderItem
import com.melvalio.example.presentation.others.OtherViewModel

class AddTrashFolderCoroutine(
    private val viewModel: OtherViewModel,
    private val trashFolder: TrashFolderItem
) {
    suspend operator fun invoke() {
        viewModel.trashItemSaver.insertTrashItem(trashFolder)
    }
}
