/*
 * Creates the request and loader objects behind MediaRepository, and arms app-open ads once. Each
 * object it creates is given this factory, whose public context the loaders can read. Every folder
 * request, whatever its source, is served by a LocalFolderLoader built from the folder id and
 * callback, and so is the recent-files request. Image, video, search, category, document, media
 * and all-files requests each wrap the caller's callback in their own loader class.
 */
package app.data.repository

import android.app.Application
import android.content.Context
import app.ads.AdManager
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.cloud.MediaItem
import app.domain.repository.MediaRepository
import app.ui.base.FileItem
import com.melvalio.example.core.ads.AppOpenManager

class DataSourceFactory(val context: Context) : MediaRepository {

    override fun newDriveFolderRequest(
        folderId: String,
        callback: (ArrayList<FileItem>) -> Unit,
    ): LocalFolderLoader {
        return LocalFolderLoader(
            folderId = folderId,
            dataSourceFactory = this,
            onNewItems = callback,
        )
    }

    override fun newOneDriveFolderRequest(
        folderId: String,
        callback: (ArrayList<FileItem>) -> Unit,
    ): LocalFolderLoader {
        return LocalFolderLoader(
            folderId = folderId,
            dataSourceFactory = this,
            onNewItems = callback
        )
    }

    override fun newDropboxFolderRequest(
        folderId: String,
        callback: (ArrayList<FileItem>) -> Unit,
    ): LocalFolderLoader {
        return LocalFolderLoader(
            folderId = folderId,
            dataSourceFactory = this,
            onNewItems = callback,
        )
    }

    override fun newLocalFolderLoader(
        folderId: String,
        callback: (ArrayList<FileItem>) -> Unit,
    ): LocalFolderLoader {
        return LocalFolderLoader(
            folderId = folderId,
            dataSourceFactory = this,
            onNewItems = callback
        )
    }

    override fun newImageRequest(callback: (ArrayList<ImageItem>) -> Unit): ImageRequest {
        return ImageRequest(dataSourceFactory = this, callback)
    }

    override fun newVideoRequest(callback: (ArrayList<MediaItem>) -> Unit): VideoRequest {
        return VideoRequest(dataSourceFactory = this, callback)
    }

    override fun newSearchRequest(callback: (ArrayList<Any>) -> Unit): FileLoaderCallbacks {
        // FileLoaderCallbacks delivers FileItem lists, so each one is copied into a new
        // ArrayList<Any> to fit the wider search callback.
        return FileLoaderCallbacks(this) { callback(ArrayList<Any>(it)) }
    }

    override fun newCategoryRequest(callback: (ArrayList<AudioItem>) -> Unit): AudioLoaderCallbacks {
        return AudioLoaderCallbacks(this, callback)
    }

    override fun newDocumentRequest(callback: (ArrayList<DocumentItem>) -> Unit): DocumentLoaderCallbacks {
        return DocumentLoaderCallbacks(this, callback)
    }

    override fun newMediaCursorLoader(callback: (ArrayList<DocumentItem>) -> Unit): MediaLoaderCallbacks {
        return MediaLoaderCallbacks(this, callback)
    }

    override fun newRecentFilesRequest(
        folderId: String,
        callback: (ArrayList<FileItem>) -> Unit,
    ): LocalFolderLoader {
        return LocalFolderLoader(folderId, dataSourceFactory = this, onNewItems = callback)
    }

    override fun newAllFilesRequest(callback: (ArrayList<FileItem>) -> Unit): FileLoaderCallbacks {
        return FileLoaderCallbacks(this, callback)
    }


    /**
     * Per-instance guard for initAppOpenAds; AppOpenManager.isInitialized below guards across all
     * factory instances.
     */
    private var init = false

    override fun initAppOpenAds(remoteConfigRepoImpl: RemoteConfigStore) {
        // When ads are disabled the method returns before setting init, so a later call can still
        // initialize once ads are enabled.
        if (init || !AdManager.adsEnabled)
            return
        try {
            // Set before construction, so a failure inside the try still counts as done and this
            // factory never tries again.
            init = true
            if (!AppOpenManager.isInitialized) {
                AppOpenManager.isInitialized = true
                // The cast expects applicationContext to be the Application; if it is not, the
                // exception is caught below and nothing is created.
                val application = context.applicationContext as Application
                AppOpenManager(application, remoteConfigRepoImpl)
            }
        } catch (e: Exception) {

        }
    }
}
