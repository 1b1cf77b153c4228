/*
 * Holds one sample of receive and transmit rates for this app, other apps and all apps, plus a
 * threshold flag.
 */
package com.calvevik.android.network.crosstraffic.domain

data class CrossTrafficPojo(
    var rxBytesPerSecThisApp: Long,
    var txBytesPerSecThisApp: Long,
    var rxBytesPerSecOtherApps: Long,
    var txBytesPerSecOtherApps: Long,
    var rxBytesPerSecAllApps: Long,
    var txBytesPerSecAllApps: Long,
    var isAboveThreshold: Boolean
) {
    companion object {
        /**
         * Returns a new zeroed instance with isAboveThreshold false.
         */
        fun factory(): CrossTrafficPojo {
            return CrossTrafficPojo(0, 0
                , 0, 0
                , 0, 0
                , false)
        }
    }
}
