/*
 * Suspends while the media view model's trash item saver inserts the given trash folder item.
 */
package app.media.actions

import app.cloud.TrashFolderItem
import com.melvalio.example.presentation.media.MediaViewModel

suspend fun addTrashFolderCoroutine(
    mediaViewModel: MediaViewModel,
    trashFolderItem: TrashFolderItem,
) {
    mediaViewModel.trashItemSaver.insertTrashItem(trashFolderItem)
}
