/*
 * Groups the SDK tuning accessors in one nested interface, which ValuesProviderSDK implements with
 * fixed values.
 */
package com.calvevik.android.values

// No need for interface?
interface IValuesProviderContract {

    interface IValuesProviderSDK {
        fun networkTimeoutMilliSec() : Long
        fun numConcurrentConnections() : Int
        fun percentile() : Int
        fun pingIntervalMicroSec() : Int
        fun reportUpdateIntervalSecs() : Float
    }


}
