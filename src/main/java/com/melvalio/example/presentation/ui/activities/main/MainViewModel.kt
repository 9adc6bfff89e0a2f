package com.melvalio.example.presentation.ui.activities.main

import android.database.Cursor
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.loader.app.LoaderManager
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.cloud.MediaItem
import app.cloud.RecentItem
import app.data.repository.DataSourceFactory
import app.data.repository.RecentFilesRepositoryImpl
import app.data.repository.RemoteConfigStore
import app.database.AppDatabase
import app.database.ZipFileRecord
import app.model.FileItem2
import app.domain.repository.MediaRepository
import app.media.holder.RemoteConfigMediaHolder
import app.model.FileCategory
import app.ui.base.FileItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melvalio.example.FileManagerApp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** State shared by MainActivity's screens. */
class MainViewModel : ViewModel() {

    val remoteConfigStore = RemoteConfigStore(FirebaseRemoteConfig.getInstance())

    /** The device's files and media, read through MediaStore. */
    val mediaRepository: MediaRepository = DataSourceFactory(FileManagerApp.instance!!)

    val remoteConfigMedia = RemoteConfigMediaHolder(remoteConfigStore, mediaRepository)

    /** Every image, newest first; set by loadImages. */
    val images = MutableLiveData<ArrayList<ImageItem>>()

    /** Every video, newest first; set by loadVideos. */
    val fileListLiveData = MutableLiveData<ArrayList<MediaItem>>()

    /** Every music track, by title; set by loadAudios. */
    val audios = MutableLiveData<ArrayList<AudioItem>>()

    /** Every pdf, Word, Excel, PowerPoint and text file; set by loadDocuments. */
    val documents = MutableLiveData<ArrayList<DocumentItem>>()

    /** Every archive and APK; set by loadApks. */
    val zipApks = MutableLiveData<ArrayList<DocumentItem>>()

    fun loadImages(activity: FragmentActivity) =
        load(activity, 0) { done -> mediaRepository.newImageRequest { images.postValue(it); done() } }

    fun loadVideos(activity: FragmentActivity) =
        load(activity, 1) { done -> mediaRepository.newVideoRequest { fileListLiveData.postValue(it); done() } }

    fun loadAudios(activity: FragmentActivity) =
        load(activity, 2) { done -> mediaRepository.newCategoryRequest { audios.postValue(it); done() } }

    fun loadDocuments(activity: FragmentActivity) =
        load(activity, 3) { done -> mediaRepository.newDocumentRequest { documents.postValue(it); done() } }

    fun loadApks(activity: FragmentActivity) =
        load(activity, 4) { done -> mediaRepository.newMediaCursorLoader { zipApks.postValue(it); done() } }

    /** Drops the images at these paths (already deleted) from images. */
    fun deleteImages(paths: List<String>) {
        images.value?.let { list -> images.value = ArrayList(list.filter { it.path !in paths }) }
    }

    /** Drops the archives and APKs at these paths (already deleted) from zipApks. */
    fun deleteZipApks(paths: List<String>) {
        zipApks.value?.let { list -> zipApks.value = ArrayList(list.filter { it.path !in paths }) }
    }

    private val loadCounts = IntArray(6)

    /**
     * Starts a fresh load of one category under loader id 1000 + category. The request is handed a
     * done() to call after delivering: the mappers close the cursor they read, so the finished
     * loader is dropped, or it would hand that closed cursor (an empty list) back each time the
     * activity starts again. A newer load of the same category is left running.
     */
    private fun load(
        activity: FragmentActivity,
        category: Int,
        request: (done: () -> Unit) -> LoaderManager.LoaderCallbacks<Cursor>,
    ) {
        val count = ++loadCounts[category]
        val manager = LoaderManager.getInstance(activity)
        val id = 1000 + category
        manager.restartLoader(id, null, request {
            activity.runOnUiThread { if (loadCounts[category] == count) manager.destroyLoader(id) }
        })
    }

    private val recentRepository by lazy {
        RecentFilesRepositoryImpl(AppDatabase.getInstance(FileManagerApp.instance!!).recentDao())
    }

    /** Stores the record as the newest recent; a path already listed moves to the top. */
    fun insertRecent(record: ZipFileRecord) {
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            recentWrites.withLock { recentRepository.saveAll(listOf(record)) }
        }
    }

    /** Stores an opened file as the newest recent. */
    fun addToRecent(item: RecentItem) {
        insertRecent(ZipFileRecord(item.id, item.name, item.path, item.size, item.dateModified, item.type, item.dateAdded))
    }

    /** Every file of no other category (FileCategory.OTHERS); set by loadOthers. */
    val others = MutableLiveData<ArrayList<FileItem>>()

    fun loadOthers(activity: FragmentActivity) =
        load(activity, 5) { done ->
            mediaRepository.newAllFilesRequest { all ->
                others.postValue(ArrayList(all.filter { it.type == FileCategory.OTHERS }))
                done()
            }
        }

    /** Copy (true) or move (false): what the copy/move screens do with the picked files. */
    var isCopy = true

    /** The files and the folders picked for copy or move, apart. */
    var selectedFiles = ArrayList<FileItem2>()
    var selectedFolders = ArrayList<FileItem2>()

    /** The folders and files picked for copy or move, in one list (folders first). */
    val copyItems: List<FileItem2> get() = selectedFolders + selectedFiles

    /** Hands a list's selection to the copy/move screens: its files and folders apart, copy or move; an earlier FTP, Dropbox or OneDrive pick is dropped. */
    fun pickForCopyMove(selected: List<FileItem2>, copy: Boolean) {
        selectedFiles = ArrayList(selected.filter { !it.isFolder })
        selectedFolders = ArrayList(selected.filter { it.isFolder })
        isCopy = copy
        selectedEntries = null; selectedDropboxFiles = null; selectedOneDriveFiles = null
    }

    /** Records the video with this id, about to be played, as the newest recent. */
    fun selectVideo(fileId: String?) {
        fileListLiveData.value?.firstOrNull { it.fileId == fileId }?.let { addToRecent(it.toRecord()) }
    }
    /** The next lock screen creates a lock instead of asking for it. */
    var isLockCreationPending = false

    /** A lock type forced on the creating lock screen: true a PIN, false a pattern, null none. */
    var patternSafeLock: Boolean? = null

    /** The lock type the lock screen must use (from the safe-folder settings), or null. */
    var storedLockType: Int? = null

    /** The lock screen was opened by a screen the user reached unlocked, so success goes back there. */
    var isUnlocked = false

    /** The category a search opened from a category screen starts with; null for every file. */
    var searchCategory: FileCategory? = null

    /**
     * Recent writes go one at a time in the order asked (each takes it before its first
     * suspension), so the record asked last stays the newest.
     */
    private val recentWrites = Mutex()
    /** The songs the music player plays, and the one it starts with. */
    var playingList: ArrayList<AudioItem> = ArrayList()
    var playingIndex: Int = 0

    /** The document the viewers show. */
    var selectedItem: DocumentItem? = null

    /** The image a viewer screen shows (set by home's recent list). */
    var selectedImage: app.cloud.ImageItem? = null

    /** Connects MainActivity's billing to the store, which reports the product and purchases. */
    fun setupBilling(activity: android.app.Activity) {
        (activity as MainActivity).billingManager.startConnection()
    }

    /** The saved FTP server's address (host:port), or null when no server is saved. */
    fun getSelectedServerId(): String? = app.callbacks2.PreferenceStore.ftpServerUrl()?.let {
        val uri = android.net.Uri.parse(it)
        if (uri.port > 0) "${uri.host}:${uri.port}" else uri.host
    }

    /** The videos the player was opened with. */
    var videoList: ArrayList<MediaItem> = ArrayList()
    /** Drops the files at paths (deleted or moved to the trash) from the videos, images, zip/APK and audio lists, on the main thread. */
    fun refreshFiles(paths: List<String>) {
        val gone = paths.toSet()
        viewModelScope.launch(Dispatchers.Main) {
            fileListLiveData.value?.let { list -> if (list.any { it.path in gone }) fileListLiveData.value = ArrayList(list.filter { it.path !in gone }) }
            images.value?.let { list -> if (list.any { it.path in gone }) images.value = ArrayList(list.filter { it.path !in gone }) }
            zipApks.value?.let { list -> if (list.any { it.path in gone }) zipApks.value = ArrayList(list.filter { it.path !in gone }) }
            audios.value?.let { list -> if (list.any { it.path in gone }) audios.value = ArrayList(list.filter { it.path !in gone }) }
        }
    }

    fun notifyFileRemoved(path: String) = refreshFiles(listOf(path))

    fun removeMediaPath(path: String) = refreshFiles(listOf(path))

    fun removeFile(path: String) = refreshFiles(listOf(path))

    /** Reads the images and the videos from storage again. */
    fun refresh(activity: FragmentActivity) {
        loadImages(activity)
        loadVideos(activity)
    }

    fun updateFromActivity(activity: FragmentActivity) = loadVideos(activity)

    /** After the SD card's zip (ZipResultCallback): the images and videos are read from storage again (refresh). */
    fun ensureStoragePermission(activity: FragmentActivity) = refresh(activity)

    /** The copy/move picker's pending state besides its picked files and folders; the picker's close drops it. */
    var fileEntries: ArrayList<*>? = null
    var selectedCount: Int = 0
    var selectionItems: ArrayList<*>? = null
    var pendingFiles: ArrayList<*>? = null

    /** Internal storage's load state: a list kept for it, a load cancelled, loading done. */
    var itemList: ArrayList<*>? = null
    var isLoadCancelled = false
    var dataLoaded = false
    var loaded = false

    /** FTP server entries a copy or move out of the FTP screen picked; a paste in internal storage downloads them. */
    var selectedEntries: ArrayList<app.cloud.FileEntry>? = null
    /** Dropbox entries a copy or move out of Dropbox picked; a paste in internal storage downloads them. */
    var selectedDropboxFiles: ArrayList<com.dropbox.core.v2.files.Metadata>? = null

    /** The Dropbox entries a paste in OneDrive uploads (selectedDropboxFiles). */
    var uploadItems: ArrayList<com.dropbox.core.v2.files.Metadata>?
        get() = selectedDropboxFiles
        set(value) { selectedDropboxFiles = value }

    /** OneDrive items a copy or move out of OneDrive picked; a paste in internal storage downloads them. */
    var selectedOneDriveFiles: ArrayList<FileItem>? = null

    /** The OneDrive items a paste in Dropbox uploads (selectedOneDriveFiles). */
    var items: ArrayList<FileItem>?
        get() = selectedOneDriveFiles
        set(value) { selectedOneDriveFiles = value }

    /** The OneDrive items a paste takes (selectedOneDriveFiles), as the ends of a paste clear them. */
    var selectedItems: ArrayList<FileItem>?
        get() = selectedOneDriveFiles
        set(value) { selectedOneDriveFiles = value }

    /** A cloud paste's queued uploads, as its ends drop them; nothing queues them yet. */
    var pendingUploads = ArrayList<Any>()
    var uploadList: ArrayList<*>? = null
    var pendingEntries: ArrayList<*>? = null

    /** Set by the ends of a cloud paste; nothing reads them yet. */
    var isUploading = false
    var uploadCompleted = false
    var resetRequested = false
    var needsRefresh = false
    var needsReload = false
    var update1 = false
}
