/*
 * Groups data usage for one day, one week and one month; Gson reads each under the keys day, week
 * and month into a DataUsageInfo.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class DataUsage implements Serializable {

    @SerializedName("day")
    private DataUsageInfo dailyUsage;

    @SerializedName("month")
    private DataUsageInfo monthlyUsage;

    @SerializedName("week")
    private DataUsageInfo weeklyUsage;

    public DataUsageInfo getDailyUsage() {
        return dailyUsage;
    }

    public DataUsageInfo getMonthlyUsage() {
        return monthlyUsage;
    }

    public DataUsageInfo getWeeklyUsage() {
        return weeklyUsage;
    }
}
