/*
 * Immutable holder exposing the one MediaRepository passed in at construction.
 */
package app.media.holder

import app.domain.repository.MediaRepository

class MediaRepositoryWrapper(val mediaRepository: MediaRepository)
