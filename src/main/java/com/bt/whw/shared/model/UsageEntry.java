/*
 * Holds one owner's share of traffic as read by Gson from the snake_case JSON keys given in
 * @SerializedName, exposed read-only through getters whose names differ from the keys.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UsageEntry {
    @SerializedName("percent")
    private int percent;
    @SerializedName("owner_id")
    private String owner_id;
    @SerializedName("owner_name")
    private String owner_name;
    @SerializedName("download")
    private long download;

    /**
     * Returns the value read from the "download" key, just as getUpstream returns the "upload"
     * key.
     */
    public long getDownstream() {
        return download;
    }

    @SerializedName("upload")
    private long upload;

    public String getOwnerId() {
        return owner_id;
    }

    public String getOwnerName() {
        return owner_name;
    }

    public int getPercentage() {
        return percent;
    }

    public long getUpstream() {
        return upload;
    }
}
