/*
 * Bundles device details, test output and metadata into the top-level object that Gson maps to the
 * device_environment, tests and metadata keys.
 */
package com.calvevik.android.model.metric

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvevik.android.model.metric.environment.MetaData

data class Metrics(
    @Expose
    @SerializedName("device_environment")
    val deviceEnvironment: DeviceEnvironment?,

    @Expose
    @SerializedName("tests")
    val results: Any?,

    @Expose
    @SerializedName("metadata")
    val metaData: MetaData?
)
