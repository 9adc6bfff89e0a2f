/*
 * When a remote config task completes, reads one JSON string from the store's
 * FirebaseRemoteConfig, parses it with Gson into RemoteConfigModel and publishes the result on
 * AdManager.remoteConfig.
 */
package app.data.repository

import android.util.Log
import app.ads.AdManager
import com.melvalio.example.domain.model.RemoteConfigModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

class RemoteConfigLoadListener(val store: RemoteConfigStore) :
    OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        val value = store.remoteConfig.getValue("release_25_oct_2024").asString()
        // Runs whatever the task's outcome; a null from Gson skips the block and leaves
        // AdManager.remoteConfig as it was.
        val jsonMap: RemoteConfigModel? = Gson().fromJson(
            value,
            RemoteConfigModel::class.java
        )
        jsonMap?.let {
            Log.d("Adds Flow", "getAllRemoteValues: $jsonMap")
            // Reads the ad map; the value itself is not used
            AdManager.interstitialAds
            AdManager.remoteConfig = it
            it.homeNative
            it.app_open
        }
    }

}
