/*
 * Gson model carrying only the app version, read from app_version.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetaData(
    @SerializedName("app_version")
    @Expose
    val applicationVersion: String?
)
