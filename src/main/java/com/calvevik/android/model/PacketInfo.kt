/*
 * Packet counts, packet loss and duration for a test, each defaulting to zero.
 */
package com.calvevik.android.model

data class PacketInfo(
    val transmitted: Int = 0,
    val received: Int = 0,
    val packetLoss: Double = 0.0,
    val duration: Int = 0
)
