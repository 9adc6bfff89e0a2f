package trash

import app.cloud.TrashFolderItem
import app.database.TrashEntity
import app.repository.TrashRepository

/**
 * Converts a TrashFolderItem to a TrashEntity field by field before inserting.
 */
class TrashItemSaver(
    private val trashRepository: TrashRepository
) {
    fun insertTrashItem(media: TrashFolderItem) = run {
        trashRepository.insert(
            TrashEntity(
                id = media.id,
                path = media.path,
                folderName = media.folderName,
                fileName = media.fileName,
                thumbnailPath = media.thumbnailPath,
                tagColor = media.tagColor,
                size = media.size,
                deleteTime = media.deleteTime
            )
        )
        // Discards the insert result, so callers always get Unit.
        Unit
    }
}
