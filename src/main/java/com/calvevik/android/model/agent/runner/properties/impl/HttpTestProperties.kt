package com.calvevik.android.model.agent.runner.properties.impl

import com.calvevik.android.model.agent.runner.properties.ITestProperties
import java.io.Serializable

/**
 * Class to hold properties specific to the HTTP Test.
 */
data class HttpTestProperties(
    /**
     * Host URI/URL
     */
    val host: String?,

    val port: String?,

    val duration: String?,

    val numConcurrentConnections: Int,

    val updateInterval: Float
) : ITestProperties, Serializable
