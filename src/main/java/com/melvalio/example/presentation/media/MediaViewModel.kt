package com.melvalio.example.presentation.media

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cloud.FolderItem
import app.cloud.MediaItem
import app.cloud.TrashFolderItem
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import app.data.repository.SafeFolderRepositoryImpl
import app.safefolder.usecase.AddSafeFolderUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.melvalio.example.FileManagerApp
import trash.TrashItemSaver
import app.callbacks2.ByDateAscComparator
import app.callbacks2.ByDateDescComparator
import app.callbacks2.ByNameAscComparator
import app.callbacks2.ByNameDescComparator
import app.callbacks2.BySizeAscComparator
import app.callbacks2.BySizeDescComparator
import app.callbacks2.PreferenceStore

/** The videos screen's state: the folder tabs and the selection, shared by its pages. */
class MediaViewModel : ViewModel() {

    /** "All" first, then every folder that holds videos, with its count. */
    val folders = MutableLiveData<List<FolderItem>>()

    /** Every video of the device, as last loaded. */
    var allFiles: ArrayList<MediaItem> = ArrayList()

    val selectedPaths = ArrayList<String>()
    val selectedFiles = ArrayList<MediaItem>()

    /** Set to true when a long press starts selecting. */
    val selectionChanged = MutableLiveData(false)

    /** The selection's videos, as the selection bar's actions take them. */
    val selectedItems get() = selectedFiles

    /** False ends the selection. */
    val isSelecting get() = selectionChanged

    val selectionMode get() = selectionChanged

    val trashItemSaver by lazy { TrashItemSaver(TrashRepositoryImpl(AppDatabase.getInstance(FileManagerApp.instance!!).trashDao())) }

    suspend fun addTrashFolderCoroutine(item: TrashFolderItem) = app.media.actions.addTrashFolderCoroutine(this, item)

    /** Rebuilds the folder tabs from every video of the device. */
    fun updateFolders(all: List<MediaItem>, allTitle: String) {
        allFiles = ArrayList(all)
        folders.value = listOf(FolderItem("0", allTitle, count = all.size)) +
            FolderItem.foldersOf(all.mapNotNull { it.path })
        groupedVideos.value = all.filter { it.path != null }
            .groupBy { java.io.File(it.path!!).parentFile?.name ?: "" }
    }

    val addSafeFolderUseCase by lazy { AddSafeFolderUseCase(SafeFolderRepositoryImpl(AppDatabase.getInstance(FileManagerApp.instance!!).safeFolderDao())) }

    /** The videos the preview pages through. */
    val previewVideos = ArrayList<MediaItem>()

    /** Drops the preview's video at index (gone from its place), then runs onDone on the main thread. */
    fun removeItemAt(index: Int, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            if (index in previewVideos.indices) {
                previewVideos.removeAt(index)
            }
            onDone()
        }
    }

    /** Every video under its folder's name, as the folder tabs group them. */
    @JvmField
    val groupedVideos = MutableLiveData<Map<String, List<MediaItem>>>()

    /** The folder (a key of groupedVideos) the detail screen shows. */
    @JvmField
    var selectedGroup: String? = null

    /** The detail screen's videos. */
    @JvmField
    var detailVideos: ArrayList<MediaItem> = ArrayList()

    /** The videos the detail screen lists, in the saved order once sorted. */
    @JvmField
    val videosLiveData = MutableLiveData<List<MediaItem>>()

    /** Shows these videos on the detail screen, sorted by the saved video sort first when sort is true. */
    fun updateVideos(videos: ArrayList<MediaItem>, sort: Boolean) {
        videosLiveData.value = if (!sort) videos else {
            val descending = PreferenceStore.getVideoSortOrder() == 1
            when (PreferenceStore.sharedPreferences.getInt("video_sort_by", 0)) {
                0 -> if (descending) videos.sortedWith(ByNameDescComparator()) else videos.sortedWith(ByNameAscComparator())
                2 -> if (descending) videos.sortedWith(BySizeDescComparator()) else videos.sortedWith(BySizeAscComparator())
                else -> if (descending) videos.sortedWith(ByDateDescComparator()) else videos.sortedWith(ByDateAscComparator())
            }
        }
    }
}
