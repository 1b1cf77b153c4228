/*
 * Average and peak receive and transmit rates, mapped by Gson to snake_case keys and also
 * Java-serializable.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter defaults to 0, so a no-argument constructor exists; keys missing from parsed
 * JSON then stay 0, while an explicit null gives null.
 */
data class CrossTraffic(
    @SerializedName("rx_avg_bps")
    @Expose
    val rxAvgBps: Long? = 0,
    @SerializedName("tx_avg_bps")
    @Expose
    val txAvgBps: Long? = 0,
    @SerializedName("rx_peak_bps")
    @Expose
    val rxPeakBps: Long? = 0,
    @SerializedName("tx_peak_bps")
    @Expose
    val txPeakBps: Long? = 0
) : Serializable
