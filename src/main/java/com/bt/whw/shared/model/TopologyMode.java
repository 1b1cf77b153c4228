/*
 * Enumerates the topology modes, marked @Keep so code shrinking leaves the constant names intact.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

@Keep
public enum TopologyMode {
    BASIC,
    HYBRID,
    WIFI6,
}
