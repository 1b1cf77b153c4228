/*
 * Gson model pairing nullable horizontal and vertical accuracy values, read from JSON keys of the
 * same names.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Accuracy(
    @SerializedName("horizontal")
    @Expose
    val horizontal: Int?,
    @SerializedName("vertical")
    @Expose
    val vertical: Int?
)
