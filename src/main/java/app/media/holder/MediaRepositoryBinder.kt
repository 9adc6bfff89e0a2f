package app.media.holder

import e9.MediaRepository

/**
 * Wraps one MediaRepository reference unchanged, read through the public property.
 */
class MediaRepositoryBinder(val mediaRepository: MediaRepository)
