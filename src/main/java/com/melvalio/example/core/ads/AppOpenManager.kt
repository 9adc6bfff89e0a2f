package com.melvalio.example.core.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.callbacks.DispatchRunnable
import app.data.repository.RemoteConfigStore
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Keeps one app-open ad loaded for the app and tracks the activity in front, where it may be
 * shown. Created once, by MediaRepository.initAppOpenAds; it starts loading at once. Each time the
 * app comes back to the front (its first activity started after all had stopped), DispatchRunnable
 * kind 4 shows the loaded ad or asks for one, as the remote config and adsEnabled allow.
 */
class AppOpenManager(
    private val application: Application,
    val remoteConfigStore: RemoteConfigStore,
) : Application.ActivityLifecycleCallbacks {

    /** The loaded ad, or null when none is loaded or it was shown. */
    var appOpenAd: AppOpenAd? = null

    var isShowingAd = false

    /** The activity last started or resumed, cleared when it is destroyed. */
    var currentActivity: Activity? = null

    private var isLoadingAd = false

    /** Activities started and not stopped yet: the splash creates the manager in the started main activity. */
    private var startedActivities = 1

    init {
        application.registerActivityLifecycleCallbacks(this)
        loadAd({}, {})
    }

    /**
     * Requests an ad unless one is loaded or loading; onLoaded or onFailed runs on the main thread
     * when the request ends.
     */
    fun loadAd(onLoaded: () -> Unit, onFailed: () -> Unit) {
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(
            application,
            application.getString(R.string.app_open_id),
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    this@AppOpenManager.appOpenAd = appOpenAd
                    isLoadingAd = false
                    onLoaded()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    Log.d("AppOpenAd : ", "onAdFailedToLoad: ${loadAdError.message}")
                    onFailed()
                }
            })
    }

    /** Fetches the next ad after the shown one was dismissed, as loadAd does. */
    fun fetchAd(onLoaded: () -> Unit, onFailed: () -> Unit) {
        loadAd(onLoaded, onFailed)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (!isShowingAd) currentActivity = activity
        if (++startedActivities == 1) Handler(Looper.getMainLooper()).post(DispatchRunnable(this, 4))
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isShowingAd) currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) startedActivities--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    companion object {
        /** Set by the first initAppOpenAds, so the process builds one manager. */
        @JvmStatic
        var isInitialized = false
    }
}
