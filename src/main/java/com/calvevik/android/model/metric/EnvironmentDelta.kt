/*
 * Records one changed environment value by name, with its before and after readings as nullable
 * text.
 */
package com.calvevik.android.model.metric

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EnvironmentDelta(
    @Expose
    @SerializedName("name") var name: String?,

    @Expose
    @SerializedName("before") var before: String?,

    @Expose
    @SerializedName("after") var after: String?

) : Serializable
