package com.melvalio.example.presentation.ui.activities.main

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloud.RecentItem
import app.data.repository.RecentFilesRepositoryImpl
import app.data.repository.RemoteConfigStore
import app.database.AppDatabase
import app.database.ZipFileRecord
import app.media.holder.RemoteConfigMediaHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melvalio.example.FileManagerApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** State shared by MainActivity's screens. */
class MainViewModel : ViewModel() {

    val remoteConfigStore = RemoteConfigStore(FirebaseRemoteConfig.getInstance())

    lateinit var remoteConfigMedia: RemoteConfigMediaHolder

    fun loadImages(activity: FragmentActivity) {}

    fun loadVideos(activity: FragmentActivity) {}

    fun loadAudios(activity: FragmentActivity) {}

    fun loadDocuments(activity: FragmentActivity) {}

    fun loadApks(activity: FragmentActivity) {}

    private val recentRepository by lazy {
        RecentFilesRepositoryImpl(AppDatabase.getInstance(FileManagerApp.instance!!).recentDao())
    }

    /** Stores the record as the newest recent; a path already listed moves to the top. */
    fun insertRecent(record: ZipFileRecord) {
        viewModelScope.launch(Dispatchers.IO) { recentRepository.saveAll(listOf(record)) }
    }

    /** Stores an opened file as the newest recent. */
    fun addToRecent(item: RecentItem) {
        insertRecent(ZipFileRecord(item.id, item.name, item.path, item.size, item.dateModified, item.type, item.dateAdded))
    }
}
