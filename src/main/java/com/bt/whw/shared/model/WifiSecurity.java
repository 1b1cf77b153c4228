/*
 * Lists the security modes a WiFiDetails can report through its security field.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

@Keep
public enum WifiSecurity {
    WPA3_AUTO,
    WPA2,
    OTHER
}
