/*
 * Wraps a single MediaRepository passed in through the constructor.
 */
package mediarepo

import app.domain.repository.MediaRepository

class MediaRepoHolderB(
    val mediaRepository: MediaRepository
)
