package com.bt.whw.shared.network.admin;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class AdminSessionInfoAsyncTask$SessionInfo {
    /**
     * Whether the user is logged in.
     */
    @SerializedName("logged_in")
    public boolean loggedIn;

    /**
     * Whether the user is currently locked out.
     */
    @SerializedName("locked_out")
    public boolean lockedOut;

    /**
     * Gson leaves this at 0 when block_time is missing from the JSON.
     */
    @SerializedName("block_time")
    public int blockTime;

    public int getBlockTime() {
        return blockTime;
    }

    /**
     * Whether the user has been locked out from logging in.
     *
     * @return {@code true} if locked out, {@code false} otherwise.
     */
    public boolean isLockedOut() {
        return lockedOut;
    }
}
