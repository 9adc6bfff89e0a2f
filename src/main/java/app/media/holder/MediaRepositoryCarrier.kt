package app.media.holder

import e9.MediaRepository

/**
 * Carries one MediaRepository reference as given, with no extra logic.
 */
class MediaRepositoryCarrier(val mediaRepository: MediaRepository)
