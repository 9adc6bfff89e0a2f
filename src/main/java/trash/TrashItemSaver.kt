/*
 * Saves one trashed item by copying every field of a TrashFolderItem into a TrashEntity and
 * inserting it through the repository.
 */
package trash

import app.cloud.TrashFolderItem
import app.database.TrashEntity
import app.repository.TrashRepository

class TrashItemSaver(
    private val trashRepository: TrashRepository
) {
    /**
     * The trailing Unit makes the function return Unit, whatever insert returns.
     */
    fun insertTrashItem(media: TrashFolderItem) = run {
        trashRepository.insert(
            TrashEntity(
                id = media.id,
                name = media.name,
                originalPath = media.originalPath,
                trashPath = media.trashPath,
                sizeInBytes = media.sizeInBytes,
                dateModified = media.dateModified,
                extension = media.extension,
                type = media.type
            )
        )
        Unit
    }
}
