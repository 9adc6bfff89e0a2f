/*
 * Immutable holder that pairs a RemoteConfigStore with a MediaRepository, both given at
 * construction.
 */
package app.media.holder

import app.data.repository.RemoteConfigStore
import app.domain.repository.MediaRepository

class RemoteConfigMediaHolder(
    val remoteConfigRepoImpl: RemoteConfigStore,
    val mediaRepository: MediaRepository,
)
