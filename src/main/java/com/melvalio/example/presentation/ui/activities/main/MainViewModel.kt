package com.melvalio.example.presentation.ui.activities.main

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.data.repository.RemoteConfigStore
import app.media.holder.RemoteConfigMediaHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** State shared by MainActivity's screens. */
class MainViewModel : ViewModel() {

    val remoteConfigStore = RemoteConfigStore(FirebaseRemoteConfig.getInstance())

    lateinit var remoteConfigMedia: RemoteConfigMediaHolder

    fun loadImages(activity: FragmentActivity) {}

    fun loadVideos(activity: FragmentActivity) {}

    fun loadAudios(activity: FragmentActivity) {}

    fun loadDocuments(activity: FragmentActivity) {}

    fun loadApks(activity: FragmentActivity) {}
}
