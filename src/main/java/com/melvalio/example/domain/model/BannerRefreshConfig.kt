/*
 * Holds banner refresh settings read from the JSON keys ToRefresh and RefreshTime.
 */
package com.melvalio.example.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each field has a default, so refresh is off and the time is 0 when the keys are absent.
 */
@Keep
data class BannerRefreshConfig(
    @SerializedName("ToRefresh")
    val toRefresh: Boolean = false,
    @SerializedName("RefreshTime")
    val refreshTime: Int = 0
)
