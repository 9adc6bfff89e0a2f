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
}
