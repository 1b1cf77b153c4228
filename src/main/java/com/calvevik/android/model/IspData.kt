/*
 * Holds the client IP address and ISP name, which Gson maps from the ip and isp_name JSON keys.
 */
package com.calvevik.android.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IspData(

    @Expose
    @SerializedName("ip")
    val ipAddress: String?,
    @Expose
    @SerializedName("isp_name")
    val ispName: String?,

    )
