/*
 * Holds configuration values read from JSON. Gson maps each key named in @SerializedName onto a
 * Kotlin property, so the JSON must use the key's exact spelling and case, not the property name.
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor, which
 * Gson uses. Keys missing from the JSON therefore keep the defaults below instead of becoming
 * zero, false or null.
 */
package com.melvalio.example.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteConfigModel(
    @SerializedName("in_app_update_type")
    val inAppUpdateType: Int = -1,
    @SerializedName("Strategy")
    val strategy: Int = 0,
    @SerializedName("Ad_Sequence")
    val adSequence: Int = 0,
    @SerializedName("Position")
    val position: Int = 0,
    @SerializedName("Refresh")
    val refresh: RefreshConfig = RefreshConfig(),
    @SerializedName("splash_int")
    val splashInt: Boolean = true,
    @SerializedName("img_catg_int")
    val imgCatgInt: Boolean = true,
    @SerializedName("video_catg_int")
    val videoCatgInt: Boolean = true,
    @SerializedName("audio_catg_int")
    val audioCatgInt: Boolean = true,
    @SerializedName("doc_catg_int")
    val docCatgInt: Boolean = true,
    @SerializedName("download_catg_int")
    val downloadCatgInt: Boolean = true,
    @SerializedName("zip_apk_catg_int")
    val dalriRelCatgInt: Boolean = true,
    @SerializedName("recent_int")
    val recentInt: Boolean = true,
    @SerializedName("storage_int")
    val storageInt: Boolean = true,
    @SerializedName("safe_folder_int")
    val safeFolderInt: Boolean = true,
    @SerializedName("trash_int")
    val trashInt: Boolean = true,
    @SerializedName("lang_native")
    val langNative: Boolean = true,
    @SerializedName("home_native")
    val homeNative: Boolean = true,
    @SerializedName("exit_native")
    val exitNative: Boolean = true,
    @SerializedName("catg_native")
    val catgNative: Boolean = true,
    @SerializedName("recent_native")
    val recentNative: Boolean = true,
    @SerializedName("storage_native")
    val storageNative: Boolean = true,
    @SerializedName("safe_folder_native")
    val safeFolderNative: Boolean = true,
    @SerializedName("trash_native")
    val trashNative: Boolean = true,
    @SerializedName("setting_native")
    val settingNative: Boolean = false,
    @SerializedName("catg_viewer_banner")
    val catgViewerBanner: Boolean = true,
    @SerializedName("recent_viewer_banner")
    val recentViewerBanner: Boolean = true,
    @SerializedName("stroage_viewer_banner")
    val stroageViewerBanner: Boolean = true,
    @SerializedName("safe_folder_viewer_banner")
    val safeFolderViewerBanner: Boolean = true,
    @SerializedName("trash_viewer_banner")
    val trashViewerVanner : Boolean = true,
    @SerializedName("app_open")
    val app_open : Boolean = true,
)
