/*
 * Records Wi-Fi connection details as nullable fields that Gson maps to snake_case JSON keys.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Wifi(
    @Expose @SerializedName("frequency") val frequency: Int?,
    @Expose @SerializedName("hidden_ssid") val hiddenSsid: Boolean?,
    @Expose @SerializedName("link_speed") val linkSpeed: Int?,
    @Expose @SerializedName("network_id") val networkId: Int?,
    @Expose @SerializedName("rssi") val rssi: Int?,
    @Expose @SerializedName("ssid") val ssid: String?,
    @Expose @SerializedName("supplicant_state") val supplicantState: String?
) : Serializable
