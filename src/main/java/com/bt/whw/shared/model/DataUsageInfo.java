/*
 * Carries one period's usage: a total and an array of entries, both filled by Gson.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class DataUsageInfo implements Serializable {

    @SerializedName("total_usage")
    private int total_usage;

    @SerializedName("values")
    private UsageEntry[] usageList;

    public int getTotalUsage() {
        return total_usage;
    }

    public UsageEntry[] getUsageList() {
        return usageList;
    }
}
