package mediarepo

import app.data.MediaRepository

/**
 * Holds one MediaRepository given at construction; the reference is never reassigned.
 */
class MediaRepoHolderB(
    val mediaRepository: MediaRepository
)
