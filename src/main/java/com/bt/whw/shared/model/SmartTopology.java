package com.bt.whw.shared.model;

import androidx.annotation.Keep;

/**
 * Smart topology mode setting.
 * This basic states are off, low, default, and high.
 */
@Keep
public enum SmartTopology {
    /**
     * DEFAULT sits between LOW and HIGH in the declared order.
     */
    OFF, LOW, DEFAULT, HIGH
}
