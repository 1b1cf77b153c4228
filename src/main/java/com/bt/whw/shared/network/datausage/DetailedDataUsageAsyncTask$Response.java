/*
 * Holds usage series for a day, a week and a month as boxed Float arrays, each null until set.
 */
package com.bt.whw.shared.network.datausage;

import androidx.annotation.Keep;

@Keep
public class DetailedDataUsageAsyncTask$Response {

    public Float[] day;

    public Float[] week;

    public Float[] month;

}
