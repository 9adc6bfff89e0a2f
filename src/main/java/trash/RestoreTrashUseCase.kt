package trash

import app.repository.TrashRepository

/**
 * Holds a TrashRepository and declares no members beyond it.
 */
class RestoreTrashUseCase(private val trashRepository: TrashRepository)  {

}
