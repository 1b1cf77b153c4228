package com.calvevik.android.model.metric.result

import com.calvevik.android.model.metric.TestEnvironment

import java.io.Serializable

/**
 * Results are Serializable, so every implementation's property values, including environment, must
 * be serializable too.
 */
interface IResult : Serializable {

    val isSuccess: Boolean

    /**
     * Intermediate results from a metric test run.
     *
     * Map of bytes to time - *Int -> Int*
     * - key: timestamp representing milliseconds from test start
     * - value: number of bytes transferred from test start up to this point in time
     */
    var intermediates: Map<Int, Int>?

    var environment: TestEnvironment?

    val usage: Long
}
