/*
 * Carries a network-state snapshot that Gson maps to and from snake_case JSON keys through
 * @SerializedName; Java serialization can also write it.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so a key missing from the JSON, or a value that was never captured,
 * stays null rather than failing.
 */
data class Network(
    @Expose @SerializedName("state") val state: String?,
    @Expose @SerializedName("subtype") val subtype: Int?,
    @Expose @SerializedName("subtype_name") val subtypeName: String?,
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("is_available") val isAvailable: Boolean?,
    @Expose @SerializedName("is_connected") val isConnected: Boolean?,
    @Expose @SerializedName("is_connected_or_connecting") val isConnectedOrConnecting: Boolean?,
    @Expose @SerializedName("is_failover") val isFailover: Boolean?,
    @Expose @SerializedName("is_roaming") val isRoaming: Boolean?
) : Serializable
