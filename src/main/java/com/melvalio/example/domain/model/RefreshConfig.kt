/*
 * Groups the native and banner refresh settings into one object read from the JSON keys
 * NativeRefresh and BannerRefresh.
 */
package com.melvalio.example.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and a missing
 * block falls back to the nested defaults.
 */
@Keep
data class RefreshConfig(
    @SerializedName("NativeRefresh")
    val nativeRefresh: NativeRefreshConfig = NativeRefreshConfig(),
    @SerializedName("BannerRefresh")
    val bannerRefresh: BannerRefreshConfig = BannerRefreshConfig()
)
