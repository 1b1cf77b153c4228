package com.bt.whw.shared.model;

import androidx.annotation.Keep;

/**
 * Wi-Fi operating standards, listed by ordinal:
 * 0 - UNKNOWN
 * 1 - WIFI_4 [802.11n]
 * 2 - WIFI_5 [802.11ac]
 * 3 - WIFI_6 [802.11ax]
 * 4 - LEGACY [802.11a,b,g etc]
 */
@Keep
public enum OperatingStandard {
    /**
     * Adding or reordering constants changes the ordinals listed above.
     */
    UNKNOWN, WIFI_4, WIFI_5, WIFI_6, LEGACY
}
