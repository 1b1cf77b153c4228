/*
 * Lists the four usage categories: device, group, disc and guest.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

@Keep
public enum DataUsageType {
    DEVICE,
    GROUP,
    DISC,
    GUEST
}
