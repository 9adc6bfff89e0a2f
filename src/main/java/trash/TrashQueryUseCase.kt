/*
 * Exposes a TrashRepository as a public property and adds no methods.
 */
package trash

import app.repository.TrashRepository

class TrashQueryUseCase(val trashRepository: TrashRepository) {
}
