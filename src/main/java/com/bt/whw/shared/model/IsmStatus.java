/*
 * Lists the possible states of a disc's ISM link.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

@Keep
public enum IsmStatus {
    DISCONNECTED, CONNECTED, LOCKED
}
