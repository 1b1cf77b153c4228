/*
 * Gson shape of a device registration reply; a missing "agentId" parses as null.
 */
package com.calvevik.android.model.dto.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterDeviceResponse(
    @SerializedName("agentId")
    @Expose
    val agentID: String?
)
