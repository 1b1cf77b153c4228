/*
 * Enumerates the Wi-Fi bands, marked @Keep so code shrinking leaves the constant names intact.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

@Keep
public enum WifiBand {
    WIFI_BAND_2_4_GHZ,
    WIFI_BAND_5_GHZ,
    WIFI_BAND_5G_LOW,
    WIFI_BAND_5G_HIGH,
    WIFI_BAND_DUAL,
}
