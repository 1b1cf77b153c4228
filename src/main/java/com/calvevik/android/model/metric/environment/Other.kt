/*
 * Wraps a single nullable login flag, stored in JSON under the key is_logged_in.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Other(
    @Expose @SerializedName("is_logged_in") val isLoggedIn: Boolean?
) : Serializable
