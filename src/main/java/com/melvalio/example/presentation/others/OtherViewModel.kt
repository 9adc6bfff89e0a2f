package com.melvalio.example.presentation.others

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cloud.FolderItem
import app.cloud.TrashFolderItem
import app.others.AddTrashFolderCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.repository.SafeFolderRepositoryImpl
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import app.safefolder.usecase.AddSafeFolderUseCase
import app.ui.base.FileItem
import com.melvalio.example.FileManagerApp
import trash.TrashItemSaver

/** The Others screen's files, the folders they lie in, and the selection made in its pages. */
class OtherViewModel : ViewModel() {

    /** The files of no other category, as last loaded. */
    var files = ArrayList<FileItem>()

    /** files, as handed to the pages; set by submitList. */
    val otherFiles = MutableLiveData<ArrayList<FileItem>>()

    /** The tabs: "0" (All) first, then each folder holding such files, by name. */
    val folders = MutableLiveData<List<FolderItem>>()

    /** The files picked in selection mode. */
    var selectedFiles = ArrayList<FileItem>()

    val selectionMode = MutableLiveData(false)

    val selectedPaths get() = ArrayList(selectedFiles.map { it.path!! })

    val isLoading = MutableLiveData(false)

    private val database get() = AppDatabase.getInstance(FileManagerApp.instance!!)

    val addSafeFolderUseCase by lazy { AddSafeFolderUseCase(SafeFolderRepositoryImpl(database.safeFolderDao())) }

    val trashItemSaver by lazy { TrashItemSaver(TrashRepositoryImpl(database.trashDao())) }

    /**
     * Publishes list and the folders it spans. A folder's id is its MediaStore bucket id (the
     * lower-cased path's hash).
     */
    fun submitList(list: ArrayList<FileItem>) {
        otherFiles.value = list
        folders.value = listOf(FolderItem("0", "All")) + FolderItem.foldersOf(list.mapNotNull { it.path })
    }

    suspend fun addTrashFolderCoroutine(item: TrashFolderItem) = AddTrashFolderCoroutine(this, item)()

    /** Drops the given files from the list (and its folders), then runs onDone; on the main thread. */
    fun removeItems(items: List<FileItem>, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val gone = items.mapNotNull { it.path }.toSet()
            files = ArrayList(files.filter { it.path !in gone })
            submitList(files)
            onDone()
        }
    }

    fun removeFiles(items: List<FileItem>, onDone: () -> Unit) = removeItems(items, onDone)
}
