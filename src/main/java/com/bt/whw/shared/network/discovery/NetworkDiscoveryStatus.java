/*
 * Outcomes of network discovery, read from discovery_result in NetworkCheckResult, where
 * UNKNOWN_ERROR is the default when the key is missing.
 */
package com.bt.whw.shared.network.discovery;

import androidx.annotation.Keep;

@Keep
public enum NetworkDiscoveryStatus {
    SUCCESS,

    UNKNOWN_ERROR,
    OFFLINE,
    NO_RESPONSE,
    DISC_NOT_READY,

    API_ERROR_DISCOVERY_BROADCAST,
    API_ERROR_STATIONS,
    API_ERROR_DISCS,
    API_ERROR_NETWORK_ID,
    API_ERROR_LOGIN,
    API_ERROR_COMPATIBILITY,

    CURRENT_DEVICE_OFFLINE,

    CERTIFICATE_ERROR;
}
