/*
 * Gson-mapped DHCP lease details: two DNS servers, gateway, assigned address, netmask, serving
 * address and lease duration, with each field nullable.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only leaseDuration is numeric; all the other fields are kept as text exactly as received.
 */
data class Dhcp(
    @SerializedName("dns1")
    @Expose
    val dns1: String?,
    @SerializedName("dns2")
    @Expose
    val dns2: String?,
    @SerializedName("gateway")
    @Expose
    val gateway: String?,
    @SerializedName("ip_address")
    @Expose
    val ipAddress: String?,
    @SerializedName("lease_duration")
    @Expose
    val leaseDuration: Int?,
    @SerializedName("netmask")
    @Expose
    val netmask: String?,
    @SerializedName("server_address")
    @Expose
    val serverAddress: String?
) : Serializable
