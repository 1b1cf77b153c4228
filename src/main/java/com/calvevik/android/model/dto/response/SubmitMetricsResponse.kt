/*
 * Gson shape of a metrics submission reply; a missing "success" or "test_id" parses as null.
 */
package com.calvevik.android.model.dto.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmitMetricsResponse(
    @SerializedName("success")
    @Expose
    val success: Boolean?,
    @SerializedName("test_id")
    @Expose
    val testId: String?
)
