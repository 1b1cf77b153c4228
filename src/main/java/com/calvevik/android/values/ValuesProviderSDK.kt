/*
 * Supplies SDK settings as a singleton in which each accessor returns a hard-coded constant.
 */
package com.calvevik.android.values

object ValuesProviderSDK : IValuesProviderContract.IValuesProviderSDK {

    override fun networkTimeoutMilliSec() : Long {
        // 30 * 1000L is 30000 ms, which is 30 seconds.
        return 30 * 1000L
    }

    override fun numConcurrentConnections() : Int {
        return 3
    }

    override fun percentile() : Int {
        return 99
    }

    override fun pingIntervalMicroSec() : Int {
        // 50000 µs is 50 ms.
        return 50000
    }

    override fun reportUpdateIntervalSecs() : Float {
        return 0.5f
    }

}
