/*
 * Gson-mapped position fix stored under lat and lon, with optional accuracy, type and address.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Latitude and longitude have no defaults, so Kotlin callers must pass them, even as null.
 */
data class Location(
    @SerializedName("lat")
    @Expose
    val latitude: Double?,
    @SerializedName("lon")
    @Expose
    val longitude: Double?,
    @SerializedName("accuracy")
    @Expose
    val accuracy: Accuracy? = null,
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("address")
    @Expose
    val address: String? = null
) : Serializable
