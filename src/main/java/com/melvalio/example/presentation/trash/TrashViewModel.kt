package com.melvalio.example.presentation.trash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloud.TrashFolderItem
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import app.trash.listeners.deleteTrashFiles
import com.melvalio.example.FileManagerApp
import kotlinx.coroutines.launch
import trash.EmptyTrashUseCase
import trash.RestoreTrashUseCase
import trash.TrashListFlow

/** The trash entries of the store, newest first, and the use cases that remove them. */
class TrashViewModel : ViewModel() {

    private val repository = TrashRepositoryImpl(AppDatabase.getInstance(FileManagerApp.instance!!).trashDao())

    val emptyTrashUseCase = EmptyTrashUseCase(repository)

    val restoreTrashUseCase = RestoreTrashUseCase(repository)

    /** Every trash entry, as the store last emitted them. */
    val trashItems = MutableLiveData<List<TrashFolderItem>>()

    init {
        viewModelScope.launch {
            TrashListFlow(repository.get()).collect { trashItems.value = it }
        }
    }

    /** Drops the entries of files deleted for good. */
    fun deleteTrash(items: ArrayList<TrashFolderItem>) {
        viewModelScope.launch { deleteTrashFiles(this@TrashViewModel, items) }
    }

    /** Drops the entries of files restored to where they came from. */
    fun deleteSafeItem(items: ArrayList<TrashFolderItem>) {
        viewModelScope.launch { deleteTrashFiles(this@TrashViewModel, items) }
    }
}
