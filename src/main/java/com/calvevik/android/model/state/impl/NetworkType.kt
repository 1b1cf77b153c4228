package com.calvevik.android.model.state.impl

/**
 * Plain ints returned for RIL values 16, 17, 18 and 20.
 */
object NetworkType {
    // Network type values matching TelephonyManager's NETWORK_TYPE_* constants
    const val NETWORK_TYPE_TD_GSM = 16
    const val NETWORK_TYPE_TD_SCDMA = 17
    const val NETWORK_TYPE_IWLAN = 18
    const val NETWORK_TYPE_NR = 20
}
