/*
 * Holds native refresh settings read from the same two JSON keys as the banner settings.
 */
package com.melvalio.example.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Unlike the banner settings, a missing RefreshTime defaults to 30, while refresh stays off.
 */
@Keep
data class NativeRefreshConfig(
    @SerializedName("ToRefresh")
    val toRefresh: Boolean = false,
    @SerializedName("RefreshTime")
    val refreshTime: Int = 30
)
