package app.domain.repository

import app.data.repository.RemoteConfigStore

/** The app's source of files and media; [app.data.repository.DataSourceFactory] implements it. */
interface MediaRepository {
    fun initAppOpenAds(remoteConfigRepoImpl: RemoteConfigStore)
}
