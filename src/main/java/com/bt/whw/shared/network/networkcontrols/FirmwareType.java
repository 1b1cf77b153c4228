/*
 * Firmware channel values that the firmware_type field of the firmware-type reply maps onto.
 */
package com.bt.whw.shared.network.networkcontrols;

import androidx.annotation.Keep;

/** Used in FirmwareTypeAsyncTask. */
@Keep
public enum FirmwareType {
    PRODUCTION, BETA
}
