/*
 * Holds received and sent bytes-per-second sample lists, empty by default.
 */
package com.calvevik.android.model.state

data class CrossTrafficData(
    val rxBytesPerSec: List<Long> = listOf(),
    val txBytesPerSec: List<Long> = listOf(),
)
