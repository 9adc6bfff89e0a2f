package com.melvalio.example.presentation.dalrirel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cloud.DocumentItem
import app.cloud.FolderItem
import app.data.repository.SafeFolderRepositoryImpl
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import app.model.ViewMode
import app.safefolder.usecase.AddSafeFolderUseCase
import com.melvalio.example.FileManagerApp
import trash.TrashItemSaver

/**
 * The Zip/APK screen's archives and APKs, the folders they lie in, how its pages lay them out and
 * the selection made in them.
 */
class DalriRelViewModel : ViewModel() {

    /** Every archive and APK, as last loaded. */
    val zipFiles = MutableLiveData<ArrayList<DocumentItem>>()

    /** zipFiles, as the pages name it. */
    val documents get() = zipFiles

    /** The tabs: "0" (All) first, then each folder holding archives or APKs, by name. */
    val folders = MutableLiveData<List<FolderItem>>()

    val isLoading = MutableLiveData(false)

    /** How the pages lay the files out: a list, or a grid of the saved column count. */
    val listType = MutableLiveData<ViewMode>()

    val multiSelect = MutableLiveData(false)

    val selectedPaths = ArrayList<String>()

    val selectedItems = ArrayList<DocumentItem>()

    private val database get() = AppDatabase.getInstance(FileManagerApp.instance!!)

    val addSafeFolderUseCase by lazy { AddSafeFolderUseCase(SafeFolderRepositoryImpl(database.safeFolderDao())) }

    val trashItemSaver by lazy { TrashItemSaver(TrashRepositoryImpl(database.trashDao())) }

    /** Publishes the files, the folders they span (bucket ids) and the layout. */
    fun submitList(list: ArrayList<DocumentItem>, layout: ViewMode) {
        zipFiles.value = list
        folders.value = listOf(FolderItem("0", "All")) + FolderItem.foldersOf(list.mapNotNull { it.path })
        listType.value = layout
    }
}
