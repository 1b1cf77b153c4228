/*
 * Names the periods that usage can be reported for: day, week or month.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

@Keep
public enum DataUsageTimePeriod {
    DAY,
    WEEK,
    MONTH
}
