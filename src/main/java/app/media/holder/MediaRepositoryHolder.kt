package app.media.holder

import e9.MediaRepository

/**
 * Keeps the MediaRepository reference it is given and adds no behaviour.
 */
class MediaRepositoryHolder(val mediaRepository: MediaRepository)
