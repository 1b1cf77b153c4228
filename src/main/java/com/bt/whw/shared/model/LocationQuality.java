/*
 * Lists location ratings for a disc, from out of range to excellent.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

@Keep
public enum LocationQuality {
    OUT_OF_RANGE, POOR_LOCATION, GOOD_LOCATION, TOO_CLOSE, EXCELLENT_LOCATION
}
