/*
 * Holds panel, operating-system, network-operator and hardware details of a device for
 * serialization with Gson, every field optional.
 */
package com.calvevik.android.model.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, and Gson leaves null fields out of the JSON unless serializeNulls is
 * enabled.
 */
data class RegisterDeviceRequest(
    @Expose @SerializedName("panelId") val panelId: Int?,
    @Expose @SerializedName("operatingSystemVersion") val operatingSystemVersion: String?,
    @Expose @SerializedName("operatorCode") val operatorCode: String?,
    @Expose @SerializedName("operatorName") val operatorName: String?,
    @Expose @SerializedName("manufacturer") val manufacturer: String?,
    @Expose @SerializedName("model") val model: String?,
    @Expose @SerializedName("deviceId") val deviceId: String?
)
