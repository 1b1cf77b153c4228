/*
 * Gson-mapped memory figures for the app's usage and the device's used and free amounts, each a
 * nullable Int.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Memory(
    @SerializedName("app_used")
    @Expose
    val appUsed: Int?,
    @SerializedName("device_used")
    @Expose
    val deviceUsed: Int?,
    @SerializedName("device_free")
    @Expose
    val deviceFree: Int?
) : Serializable
