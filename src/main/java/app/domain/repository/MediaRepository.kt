package app.domain.repository

import android.database.Cursor
import androidx.loader.app.LoaderManager
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.cloud.MediaItem
import app.data.repository.RemoteConfigStore
import app.ui.base.FileItem

/**
 * The app's source of files and media; [app.data.repository.DataSourceFactory] implements it.
 * Each new* member returns loader callbacks to hand to a LoaderManager; the callback receives the
 * loaded items, on a background thread unless the implementation says otherwise.
 */
interface MediaRepository {

    /** The files of one MediaStore folder (folderId is its bucket id). */
    fun newDriveFolderRequest(folderId: String, callback: (ArrayList<FileItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** The files of one MediaStore folder (folderId is its bucket id). */
    fun newOneDriveFolderRequest(folderId: String, callback: (ArrayList<FileItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** The files of one MediaStore folder (folderId is its bucket id). */
    fun newDropboxFolderRequest(folderId: String, callback: (ArrayList<FileItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** The files of one MediaStore folder (folderId is its bucket id). */
    fun newLocalFolderLoader(folderId: String, callback: (ArrayList<FileItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** Every image. */
    fun newImageRequest(callback: (ArrayList<ImageItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** Every video. */
    fun newVideoRequest(callback: (ArrayList<MediaItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** Every indexed file, typed, for searching. */
    fun newSearchRequest(callback: (ArrayList<Any>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** Every music track. */
    fun newCategoryRequest(callback: (ArrayList<AudioItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** Every document (pdf, Word, Excel, PowerPoint, text). */
    fun newDocumentRequest(callback: (ArrayList<DocumentItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** Every archive and APK. */
    fun newMediaCursorLoader(callback: (ArrayList<DocumentItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** The files of one MediaStore folder (folderId is its bucket id). */
    fun newRecentFilesRequest(folderId: String, callback: (ArrayList<FileItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** Every indexed file, typed. */
    fun newAllFilesRequest(callback: (ArrayList<FileItem>) -> Unit): LoaderManager.LoaderCallbacks<Cursor>

    /** Sets up app-open ads once, when ads are enabled. */
    fun initAppOpenAds(remoteConfigRepoImpl: RemoteConfigStore)
}
