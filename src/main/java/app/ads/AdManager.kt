/*
 * Picks, loads and shows interstitial ads for the screen the user came from, keeping at most one
 * cached InterstitialAd per ad key. Callers mark the current screen with setFragmentAdEnabled,
 * which stores a boolean preference flag. getRelevantAdId and checkRcAdEnabled read those flags in
 * one fixed order and combine them with remoteConfig to choose an ad unit or allow showing. loadAd
 * fills interstitialAds for a key, and showInterstitial consumes that entry and reports through
 * onClose. isAdShowing and isAdBusy keep a second ad from starting, and clearRelevantAds resets
 * every flag.
 */
package app.ads

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.activity.AppUtils
import app.activity.isMainActivityInStack
import app.callbacks2.PreferenceStore
import com.melvalio.example.domain.model.RemoteConfigModel
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

object AdManager {

    /**
     * Keyed by ad unit id. A null or absent entry means nothing is cached, which is the only case
     * in which loadAd requests an ad, and every show callback resets the entry to null.
     */
    val interstitialAds = HashMap<String, InterstitialAd?>()
    /**
     * Feature switches read by the banner branch of getRelevantAdId and by checkRcAdEnabled; the
     * default instance applies until another is assigned.
     */
    var remoteConfig: RemoteConfigModel = RemoteConfigModel()
    @JvmField
    var adsEnabled = true

    /**
     * While true, showInterstitial refuses at once with onClose(false); nothing in this object
     * sets it.
     */
    var isAdBusy = false

    const val STATUS_LOADED = "loaded"
    const val STATUS_FAILED = "failed"
    const val STATUS_LOADING = "loading"

    // Fragment identifiers
    const val IMAGES_FRAG = "is_images_frag"
    const val VIDEOS_FRAG = "is_videos_frag"
    const val AUDIOS_FRAG = "is_audios_frag"
    const val DOCUMENTS_FRAG = "is_document_frag"
    const val DOWNLOADS_FRAG = "is_download_frag"
    const val ZIP_APK_FRAG = "is_dalriRel_frag"
    const val RECENTS_FRAG = "is_recent_frag"
    const val INTERNAL_STORAGE_FRAG = "is_internal_storage_frag"
    const val SAFE_FOLDER_FRAG = "is_safe_folder_frag"
    const val TRASH_FRAG = "is_trash_frag"

    /**
     * The adType values getRelevantAdId understands; any other string makes it return an empty id.
     */
    const val INTERSTITIAL_TYPE = "interstitial"
    const val BANNER_TYPE = "banner"
    /**
     * Preference key under which setAdsEnabled persists the adsEnabled value.
     */
    const val ADS_ENABLED_KEY = "isAdsEnable"


    /**
     * Calls onClose(false) when it cannot show: an ad is already showing, isAdBusy is set, nothing
     * is cached for key, showing fails, or an exception escapes. When the main activity is not in
     * the back stack it calls onClose(true) without showing anything. Otherwise the callback is
     * attached before show so every full-screen event reaches it.
     */
    fun showInterstitial(key: String, activity: FragmentActivity, onClose: (Boolean) -> Unit) {
        try {
            Log.d("AdsFlow", "Addshowfuncton call: here ")

            if (AdManager.isAdShowing || isAdBusy) {
                onClose(false)
                Log.d("AdsFlow", "Addshowfuncton call: here 1")
                return
            }

            Log.d("AdsFlow", "Addshowfuncton call: here 2")

            val isActivityInStack = activity.isMainActivityInStack()
            if (!isActivityInStack) {
                Log.d("AdsFlow", "isActivityInStack: not ")
                onClose(true)
                return
            }

            val isAdContainsActivity = interstitialAds[key]
            Log.d(
                "AdsFlow",
                "isActivityInStack: isContain ${isAdContainsActivity != null} hashManager ${interstitialAds.size} "
            )
            if (isAdContainsActivity != null) {

                // With the main activity in the stack, onClose(true) fires when the ad appears and
                // not on dismissal; without it, onClose(true) waits for dismissal, so the caller
                // proceeds once if the stack state stays the same while the ad is up.
                interstitialAds[key]?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            // Clearing the entry lets the next loadAd for this key request a fresh
                            // ad.
                            interstitialAds[key] = null
                            AdManager.isAdShowing = false
                            Log.d("TAG_1", "Hello: ")
                            if (!activity.isMainActivityInStack()) {
                                onClose(true)
                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            interstitialAds[key] = null
                            onClose(false)
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            Log.d("TAG_1", "Hello: ")
                            // The entry is dropped as soon as the ad is visible, so another
                            // showInterstitial with the same key finds nothing and reports false.
                            interstitialAds[key] = null
                            AdManager.isAdShowing = true
                            if (activity.isMainActivityInStack()) {
                                onClose(true)
                            }
                        }
                    }


                interstitialAds[key]?.show(activity)
            } else {

                onClose(false)
            }
        } catch (_: Exception) {
            onClose(false)
        }
    }


    /**
     * Requests an interstitial only when ads are enabled, key is non-empty, the network is
     * available, nothing is cached for key and PreferenceStore.canLoadAds() agrees; otherwise it
     * does nothing. An empty id from getRelevantAdId therefore never starts a request. Exceptions
     * are swallowed, so callers get no failure signal.
     */
    fun loadAd(context: Context, key: String, fragment_name: String) {
        try {
            val interstitialAd = interstitialAds[key]
            Log.d("TAG12388", "hashManager isContain $interstitialAd")
            Log.d("TAG", "loadAd: ")
            if (adsEnabled && key.isNotEmpty() && AppUtils.isNetworkAvailable(context)) {
                if (interstitialAd == null && PreferenceStore.canLoadAds()) {
                    Log.d("TAG12388", "122: ")
                    // CacheInterstitialAction is given the same key that showInterstitial later
                    // looks up in interstitialAds.
                    AdHelper.loadInterstitial(
                        context, key, fragment_name,
                        CacheInterstitialAction(key),
                        EmptyUnitCallbackB.INSTANCE,
                        EmptyUnitCallbackC.INSTANCE
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Set true by onAdShowedFullScreenContent and false by onAdDismissedFullScreenContent; while
     * true, showInterstitial refuses every key.
     */
    var isAdShowing = false

    /**
     * Saves under ADS_ENABLED_KEY as well as updating the in-memory flag that loadAd reads.
     */
    fun setAdsEnabled(enabled: Boolean) {
        Log.d("TAG", "setAdEnables: $enabled")
        adsEnabled = enabled
        PreferenceStore.saveData(ADS_ENABLED_KEY, enabled)
    }

    /**
     * Returns the ad unit id for the first fragment flag that is set, checked in the order images,
     * videos, audios, documents, downloads, zip/apk, recents, internal storage, safe folder,
     * trash. For example, with both VIDEOS_FRAG and TRASH_FRAG set, the interstitial branch
     * returns video_category_int. It returns "" when no flag is set, when adType is neither
     * constant, when the matching remoteConfig switch is off for a banner, or on any exception.
     */
    fun getRelevantAdId(context: Context, adType: String): String {
        try {

            if (adType == INTERSTITIAL_TYPE) {
                if (PreferenceStore.getData(IMAGES_FRAG)) {
                    logMessage("getRelevantAd Interstial $IMAGES_FRAG")
                    return context.getString(R.string.image_category_int)
                } else if (PreferenceStore.getData(VIDEOS_FRAG)) {
                    logMessage("getRelevantAd $VIDEOS_FRAG")
                    return context.getString(R.string.video_category_int)
                } else if (PreferenceStore.getData(AUDIOS_FRAG)) {
                    logMessage("getRelevantAd $AUDIOS_FRAG")
                    return context.getString(R.string.audio_category_int)
                } else if (PreferenceStore.getData(DOCUMENTS_FRAG)) {
                    logMessage("getRelevantAd $DOCUMENTS_FRAG")
                    return context.getString(R.string.documents_category_int)
                } else if (PreferenceStore.getData(DOWNLOADS_FRAG)) {
                    logMessage("getRelevantAd $DOWNLOADS_FRAG")
                    return context.getString(R.string.downloads_category_int)
                } else if (PreferenceStore.getData(ZIP_APK_FRAG)) {
                    logMessage("getRelevantAd $ZIP_APK_FRAG")
                    return context.getString(R.string.zip_apk_category_int)
                } else if (PreferenceStore.getData(RECENTS_FRAG)) {
                    logMessage("getRelevantAd $RECENTS_FRAG")
                    return context.getString(R.string.recents_viewBP_int)
                } else if (PreferenceStore.getData(INTERNAL_STORAGE_FRAG)) {
                    logMessage("getRelevantAd $INTERNAL_STORAGE_FRAG")
                    return context.getString(R.string.storage_viewBP_int)
                } else if (PreferenceStore.getData(SAFE_FOLDER_FRAG)) {
                    logMessage("getRelevantAd $SAFE_FOLDER_FRAG")
                    return context.getString(R.string.safe_folder_viewBP_int)
                } else if (PreferenceStore.getData(TRASH_FRAG)) {
                    logMessage("getRelevantAd $TRASH_FRAG")
                    return context.getString(R.string.trash_viewBP_int)
                } else {
                    return ""
                }
            }
            if (adType == BANNER_TYPE) {

                // The six category flags share viewer_banner_id under one switch. With IMAGES_FRAG
                // set but catgViewerBanner false, control skips every other branch and reaches the
                // final empty return, not another screen's banner.
                if (PreferenceStore.getData(IMAGES_FRAG) || PreferenceStore.getData(VIDEOS_FRAG) || PreferenceStore.getData(AUDIOS_FRAG) || PreferenceStore.getData(
                        DOCUMENTS_FRAG
                    ) ||
                    PreferenceStore.getData(DOWNLOADS_FRAG) || PreferenceStore.getData(ZIP_APK_FRAG)
                ) {
                    logMessage("getRelevantAd Banner AllCatg")
                    if (remoteConfig.catgViewerBanner) {
                        return context.getString(R.string.viewer_banner_id)
                    }
                } else if (PreferenceStore.getData(RECENTS_FRAG)) {
                    logMessage("getRelevantAd Banner $RECENTS_FRAG")
                    if (remoteConfig.recentViewerBanner) {
                        return context.getString(R.string.viewer_banner_id_form_recents)
                    }
                } else if (PreferenceStore.getData(INTERNAL_STORAGE_FRAG)) {
                    logMessage("getRelevantAd Banner $INTERNAL_STORAGE_FRAG")
                    if (remoteConfig.stroageViewerBanner) {
                        return context.getString(R.string.viewer_banner_id_form_storage)
                    }
                } else if (PreferenceStore.getData(SAFE_FOLDER_FRAG)) {
                    logMessage("getRelevantAd Banner $SAFE_FOLDER_FRAG")
                    if (remoteConfig.safeFolderViewerBanner) {
                        return context.getString(R.string.viewer_banner_id_form_safe_folder)
                    }
                } else if (PreferenceStore.getData(TRASH_FRAG)) {
                    logMessage("getRelevantAd Banner $TRASH_FRAG")
                    if (remoteConfig.trashViewerVanner) {
                        return context.getString(R.string.viewer_banner_id_form_trash)
                    }
                } else {
                    // No fragment flag set: fall back to the shared viewer banner
                    logMessage("getRelevantAd Banner AllCatg")
                    if (remoteConfig.catgViewerBanner) {
                        return context.getString(R.string.viewer_banner_id)
                    }
                }

            }
        } catch (_: Exception) {
        }
        return ""

    }

    fun logMessage(message: String) {
        Log.d("Adds Flow", message)
    }

    /**
     * Resets all ten flags, so getRelevantAdId returns "" and checkRcAdEnabled stays silent until
     * setFragmentAdEnabled marks a screen again.
     */
    fun clearRelevantAds() {
        PreferenceStore.saveData(IMAGES_FRAG, false)
        PreferenceStore.saveData(VIDEOS_FRAG, false)
        PreferenceStore.saveData(AUDIOS_FRAG, false)
        PreferenceStore.saveData(DOCUMENTS_FRAG, false)
        PreferenceStore.saveData(DOWNLOADS_FRAG, false)
        PreferenceStore.saveData(ZIP_APK_FRAG, false)
        PreferenceStore.saveData(RECENTS_FRAG, false)
        PreferenceStore.saveData(INTERNAL_STORAGE_FRAG, false)
        PreferenceStore.saveData(SAFE_FOLDER_FRAG, false)
        PreferenceStore.saveData(TRASH_FRAG, false)
        logMessage("relevant ads clear")
    }


    /**
     * Uses the same first-flag-wins order as getRelevantAdId. The callback is invoked only with
     * true, and only when the matching remoteConfig switch is on; with no flag set or the switch
     * off, it is never called, so callers receive no false result.
     */
    fun checkRcAdEnabled(callback: (Boolean) -> Unit) {
        try {
            when {
                PreferenceStore.getData(IMAGES_FRAG) -> if (remoteConfig.imgCatgInt) callback(true)
                PreferenceStore.getData(VIDEOS_FRAG) -> if (remoteConfig.videoCatgInt) callback(true)
                PreferenceStore.getData(AUDIOS_FRAG) -> if (remoteConfig.audioCatgInt) callback(true)
                PreferenceStore.getData(DOCUMENTS_FRAG) -> if (remoteConfig.docCatgInt) callback(true)
                PreferenceStore.getData(DOWNLOADS_FRAG) -> if (remoteConfig.downloadCatgInt) callback(true)
                PreferenceStore.getData(ZIP_APK_FRAG) -> if (remoteConfig.dalriRelCatgInt) callback(true)
                PreferenceStore.getData(RECENTS_FRAG) -> if (remoteConfig.recentInt) callback(true)
                PreferenceStore.getData(INTERNAL_STORAGE_FRAG) -> if (remoteConfig.storageInt) callback(true)
                PreferenceStore.getData(SAFE_FOLDER_FRAG) -> if (remoteConfig.safeFolderInt) callback(true)
                PreferenceStore.getData(TRASH_FRAG) -> if (remoteConfig.trashInt) callback(true)
            }
        } catch (e: Exception) {
            Log.d("CatAds", "checkIsRcAdEnable: ")
        }
    }

     /**
      * Sets one flag and leaves the others, so a still-set flag earlier in the check order keeps
      * winning; calling clearRelevantAds first makes this flag the only one.
      */
     fun setFragmentAdEnabled(frgamName: String) {
        PreferenceStore.saveData(frgamName, true)
    }

    /**
     * Shortcut for the interstitial branch of getRelevantAdId, using the activity as its Context.
     */
    fun getInterstitialAdId(activity: FragmentActivity): String =
        getRelevantAdId(activity, INTERSTITIAL_TYPE)
}
