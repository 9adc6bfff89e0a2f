package com.melvalio.example.presentation.recent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloud.RecentItem
import app.cloud.SafeFolder
import app.data.repository.RecentFilesRepositoryImpl
import app.data.repository.SafeFolderRepositoryImpl
import app.database.AppDatabase
import app.recent.usecase.ClearRecentUseCase
import app.recent.usecase.ObserveRecentUseCase
import app.recent.usecase.RecentUpdater
import app.recent.usecase.RenameRecentUseCase
import app.safefolder.usecase.AddSafeFolderUseCase
import com.melvalio.example.FileManagerApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import recent.callbacks.RecentAddSafeFolderCoroutine
import recent.callbacks.RecentInsertCoroutine
import recent.callbacks.RecentLoadCoroutine

/**
 * The recent files of the store, newest first, and grouped by the day they were opened; the
 * use cases that write the store.
 */
class RecentViewModel : ViewModel() {

    private val database = AppDatabase.getInstance(FileManagerApp.instance!!)

    private val repository = RecentFilesRepositoryImpl(database.recentDao())

    val getRecentUseCase = ObserveRecentUseCase(repository)

    val insertRecentUseCase = RecentUpdater(repository)

    val deleteRecentUseCase = ClearRecentUseCase(repository)

    val renameRecentUseCase = RenameRecentUseCase(repository)

    val addSafeFolderUseCase = AddSafeFolderUseCase(SafeFolderRepositoryImpl(database.safeFolderDao()))

    /** Every recent file, newest first, as last emitted by the store. */
    var recentItems = ArrayList<RecentItem>()

    /** The recent files by day ("Today", "Yesterday", a date), in the store's order. */
    val groupedRecents = MutableLiveData<Map<String, List<RecentItem>>>()

    val isLoading = MutableLiveData(false)

    private var loaded = false

    /**
     * Drops the entries whose file is gone, then follows the store: each change to it is grouped
     * again. Runs once per view model.
     */
    fun loadRecentFiles() {
        if (loaded) return
        loaded = true
        viewModelScope.launch {
            val repository = getRecentUseCase.repository
            val stale = repository.get().first().filter { !File(it.path).exists() }
            for (record in stale) {
                repository.removeStale(record.path)
            }
            RecentLoadCoroutine(viewModelScope, this@RecentViewModel).run()
        }
    }

    fun updateLoadingState(loading: Boolean) {
        isLoading.value = loading
    }

    /** Records a file just moved into the safe folder. */
    fun safeFolder(folder: SafeFolder) {
        viewModelScope.launch(Dispatchers.IO) { RecentAddSafeFolderCoroutine(this@RecentViewModel, folder).run() }
    }

    /** Moves the stored entries of renamed files (matched by id) to their new path and name. */
    fun updateItems(items: ArrayList<RecentItem>) {
        val renamed = items.mapNotNull { item -> recentItems.find { it.id == item.id }?.let { it.path to item } }
        viewModelScope.launch(Dispatchers.IO) {
            for ((oldPath, item) in renamed) {
                renameRecentUseCase.renameRecent(oldPath, item.path, item.name)
            }
        }
    }

    /** Stores the items again as recent files. */
    fun insert(items: List<RecentItem>) {
        viewModelScope.launch(Dispatchers.IO) { RecentInsertCoroutine(this@RecentViewModel, items).run() }
    }
}
