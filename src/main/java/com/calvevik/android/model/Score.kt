/*
 * Pairs a server with its optional packet and round-trip statistics, both defaulting to null.
 */
package com.calvevik.android.model

data class Score(
    val server: Server?,
    val packetInfo: PacketInfo? = null,
    val roundTripTime: RoundTripTime? = null
)
