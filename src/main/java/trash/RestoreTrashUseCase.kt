package trash

import app.repository.TrashRepository

/**
 * Holds a TrashRepository; getCount tells how many records the trash holds.
 */
class RestoreTrashUseCase(private val trashRepository: TrashRepository)  {

    suspend fun getCount(): Int = trashRepository.count()
}
