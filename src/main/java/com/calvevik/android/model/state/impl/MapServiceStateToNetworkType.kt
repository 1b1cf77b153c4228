/*
 * Derives a TelephonyManager network type from a ServiceState by pulling the RIL data radio
 * technology number out of the state's toString text and mapping it through
 * rilRadioTechnologyToNetworkType. A missing match or a failed parse gives 0.
 */
package com.calvevik.android.model.state.impl

import android.telephony.ServiceState
import android.telephony.TelephonyManager

fun networkType(state: ServiceState): Int {
    return try {
        // The lookbehind keeps only the digits after the field label, e.g.
        // "getRilDataRadioTechnology=14" → "14" → LTE.
        val match = """(?<=getRilDataRadioTechnology=)[0-9]+""".toRegex().find(state.toString())

        // With no match, !! throws, and the catch below returns 0.
        val match2 = match?.value!!.toIntOrNull()
        match2?.let { rilRadioTechnologyToNetworkType(it) } ?: 0
    } catch (ignored: Exception) {
        0
    }
}

// Maps ServiceState's RIL radio technology values to TelephonyManager network types
fun rilRadioTechnologyToNetworkType(rilRadioTechnology: Int): Int {
    // RIL values 14 and 19 both map to LTE; 16–18 and 20 use NetworkType constants, and any
    // unlisted value maps to unknown.
    return when (rilRadioTechnology) {
        1 -> TelephonyManager.NETWORK_TYPE_GPRS
        2 -> TelephonyManager.NETWORK_TYPE_EDGE
        3 -> TelephonyManager.NETWORK_TYPE_UMTS
        6 -> TelephonyManager.NETWORK_TYPE_1xRTT
        7 -> TelephonyManager.NETWORK_TYPE_EVDO_0
        8 -> TelephonyManager.NETWORK_TYPE_EVDO_A
        9 -> TelephonyManager.NETWORK_TYPE_HSDPA
        10 -> TelephonyManager.NETWORK_TYPE_HSUPA
        11 -> TelephonyManager.NETWORK_TYPE_HSPA
        12 -> TelephonyManager.NETWORK_TYPE_EVDO_B
        13 -> TelephonyManager.NETWORK_TYPE_EHRPD
        14, 19 -> TelephonyManager.NETWORK_TYPE_LTE
        15 -> TelephonyManager.NETWORK_TYPE_HSPAP
        16 -> NetworkType.NETWORK_TYPE_TD_GSM

        17 -> NetworkType.NETWORK_TYPE_TD_SCDMA

        18 -> NetworkType.NETWORK_TYPE_IWLAN

        20 -> NetworkType.NETWORK_TYPE_NR
        else -> TelephonyManager.NETWORK_TYPE_UNKNOWN
    }
}
