/*
 * Rates Wi-Fi signal strength, with each level tied to a LocationQuality. fromOrdinal turns a raw
 * number into a level and sends out-of-range numbers to DISCONNECTED.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import app.log.MisLog;

@Keep
public enum SignalStrength
{
    /**
     * The mapping is shifted at the top: VERY_GOOD maps to EXCELLENT_LOCATION and EXCELLENT maps
     * to TOO_CLOSE.
     */
    DISCONNECTED(LocationQuality.OUT_OF_RANGE), POOR(LocationQuality.POOR_LOCATION), GOOD(LocationQuality.GOOD_LOCATION), VERY_GOOD(LocationQuality.EXCELLENT_LOCATION), EXCELLENT(LocationQuality.TOO_CLOSE);

    public LocationQuality quality;

    SignalStrength(LocationQuality locationQuality)
    {
        quality = locationQuality;
    }

    /**
     * Valid ordinals run from 0 to 4; 2 gives GOOD. Values such as -1 or 7 are logged and return
     * DISCONNECTED instead of throwing.
     */
    public static SignalStrength fromOrdinal(int ordinal)
    {
        if(ordinal<0 || ordinal>EXCELLENT.ordinal()) {
            MisLog.debug("SignalStrength.fromOrdinal " + ordinal);
            return DISCONNECTED;
        } else {
            return values()[ordinal];
        }
    }

    public LocationQuality getLocationQuality()
    {
        return quality;
    }
}
