package com.melvalio.example.presentation.safefolder

import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.callbacks2.AppUtils
import androidx.lifecycle.viewModelScope
import app.cloud.SafeFolder
import app.data.repository.SafeFolderRepositoryImpl
import app.database.AppDatabase
import com.melvalio.example.FileManagerApp
import entity.FolderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.SafeFolderRepository
import java.io.File

/** The files in the safe folder, kept up to date from the safe folder table. */
class SafeFolderViewModel : ViewModel() {

    val repository: SafeFolderRepository =
        SafeFolderRepositoryImpl(AppDatabase.getInstance(FileManagerApp.instance!!).safeFolderDao())

    val items = MutableLiveData<List<SafeFolder>>()

    init {
        viewModelScope.launch { repository.get().collect { updateItems(it) } }
    }

    /** Every emitted list replaces the items; nothing is merged. */
    fun updateItems(list: List<FolderItem>) {
        items.value = list.map {
            SafeFolder(it.id, it.name, it.originalPath, it.trashPath, it.sizeInBytes, it.dateModified, it.extension, it.type)
        }
    }

    /** Deletes the hidden files for good and forgets them. */
    fun delete(entries: List<SafeFolder>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { entries.forEach { File(it.trashPath).deleteRecursively() } }
            repository.delete(entries.map { it.id })
        }
    }

    /**
     * Moves the hidden files back to their original paths (AppUtils.recoverFile: the alternative
     * name where the path is taken again) and forgets them.
     */
    fun restore(entries: List<SafeFolder>, activity: FragmentActivity) {
        viewModelScope.launch {
            val restored = ArrayList<Long>()
            withContext(Dispatchers.IO) {
                entries.forEach { entry -> AppUtils.recoverFile(entry, activity, { _, _ -> }) { restored.add(entry.id) } }
            }
            repository.delete(restored)
        }
    }
}
