package app.media.holder

import e9.MediaRepository

/**
 * Holds one MediaRepository as given; callers read the public property.
 */
class MediaRepositoryWrapper(val mediaRepository: MediaRepository)
