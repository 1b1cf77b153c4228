/*
 * Pairs environment snapshots taken at a test's beginning and end with the recorded changes
 * between them, grouped by an integer key.
 */
package com.calvevik.android.model.metric

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TestEnvironment(
    @Expose
    @SerializedName("beginning")
    var beginning: Environment? = null,

    @Expose
    @SerializedName("end")
    var end: Environment? = null,

    @Expose
    @SerializedName("deltas")
    var deltas: Map<Int, Array<EnvironmentDelta>>? = null
) : Serializable
