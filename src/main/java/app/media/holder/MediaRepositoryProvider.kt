package app.media.holder

import e9.MediaRepository

/**
 * Only exposes the MediaRepository passed in; nothing else is stored.
 */
class MediaRepositoryProvider(val mediaRepository: MediaRepository)
