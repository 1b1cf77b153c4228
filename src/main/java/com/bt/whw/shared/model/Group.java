/*
 * Models a named group of devices with its access-control settings. It serves as an AccessOwner:
 * its ID and name stand in as owner ID and owner name, and its owner type is GROUP.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import app.disc.model.AccessOwner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model representing a group of devices.
 */
@Keep
public class Group implements Serializable, AccessOwner {

    @SerializedName("id") private String mGroupId;

    @SerializedName("name") private String mGroupName;

    @SerializedName("access_control") private AccessControl mAccessControl;

    @SerializedName("devices") private Device[] mDevices;

    @SerializedName("enabled") private boolean enabled;

    @Override
    public AccessControl getAccessControl() {
        return mAccessControl;
    }

    /**
     * Reads the array length directly, so "devices" must be present in the JSON.
     */
    public int getDeviceCount() {
        return mDevices.length;
    }

    public Device[] getGroupDevices() {
        return mDevices;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    /**
     * Null-safe: a group without access control counts as not paused.
     */
    public boolean isPaused() {
        return mAccessControl != null && mAccessControl.isPaused();
    }

    @Override
    public String getOwnerId() {
        return getGroupId();
    }

    @Override
    public String getOwnerName() {
        return mGroupName;
    }

    @Override
    public OwnerType getOwnerType() {
        return OwnerType.GROUP;
    }
}
