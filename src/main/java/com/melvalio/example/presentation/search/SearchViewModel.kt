package com.melvalio.example.presentation.search

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.loader.app.LoaderManager
import app.data.repository.DataSourceFactory
import app.data.repository.SafeFolderRepositoryImpl
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import app.safefolder.usecase.AddSafeFolderUseCase
import app.cloud.TrashFolderItem
import app.ui.base.FileItem
import com.melvalio.example.FileManagerApp
import trash.TrashItemSaver

/** The search screen's files: every file of the device, and what the last search found. */
class SearchViewModel : ViewModel() {

    /** Every file MediaStore lists, typed; set by loadFiles. */
    var allFiles = ArrayList<FileItem>()

    /** The last search's results, sorted. */
    val searchResults = MutableLiveData<List<FileItem>>()

    /** Set true once allFiles is loaded, so the search in hand runs again over them. */
    val searchState = MutableLiveData<Boolean>()

    private val database get() = AppDatabase.getInstance(FileManagerApp.instance!!)

    val addSafeFolderUseCase by lazy { AddSafeFolderUseCase(SafeFolderRepositoryImpl(database.safeFolderDao())) }

    val trashItemSaver by lazy { TrashItemSaver(TrashRepositoryImpl(database.trashDao())) }

    /** Reads every file under loader id 7; the finished loader is dropped. */
    fun loadFiles(activity: FragmentActivity) {
        val manager = LoaderManager.getInstance(activity)
        manager.restartLoader(7, null, DataSourceFactory(FileManagerApp.instance!!).newAllFilesRequest { files ->
            allFiles = files
            searchState.value = true
            manager.destroyLoader(7)
        })
    }

    /** Records a file moved to the trash, with the path it came from. */
    fun addTrashFolder(item: TrashFolderItem) {
        trashItemSaver.insertTrashItem(item)
    }

    /** Drops these files from the loaded files and the shown results, then calls done. */
    fun removeFiles(items: List<FileItem>, done: () -> Unit) {
        val gone = items.mapNotNull { it.path }.toSet()
        allFiles = ArrayList(allFiles.filter { it.path !in gone })
        searchResults.postValue(searchResults.value.orEmpty().filter { it.path !in gone })
        done()
    }
}
