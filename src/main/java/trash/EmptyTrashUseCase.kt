package trash

import app.cloud.TrashFolderItem
import app.repository.TrashRepository

/**
 * Removes the given items' trash records; returns how many went.
 */
class EmptyTrashUseCase(private val trashRepository: TrashRepository) {

    suspend operator fun invoke(items: List<TrashFolderItem>): Int = trashRepository.delete(items.map { it.id })
}
