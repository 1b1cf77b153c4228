/*
 * Represents one network client read from JSON: its name, MAC and IP, link details, parent disc,
 * group, priority, status flags and access control. It can pass between Android components as a
 * Parcelable, where writeToParcel and the Parcel constructor must handle the same fields in the
 * same order. As an AccessOwner it reports its MAC as the owner id and its name as the owner name.
 * Its pause state comes from the nested AccessControl.
 */
package com.bt.whw.shared.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.disc.model.AccessOwner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@Keep
public class Device implements Serializable, Parcelable, AccessOwner {

    /**
     * The device name.
     */
    @SerializedName("name")
    private String mDeviceName;

    /**
     * The MAC address.
     */
    @SerializedName("mac_address")
    private String mMacAddress;

    /**
     * Is local MAC
     */
    @SerializedName("is_local_mac")
    private boolean isLocalMac;

    /**
     * The device IP address.
     */
    @SerializedName("ip_address")
    private String mDeviceIp;

    /**
     * Holds the channel number from JSON; it stays 0 when the key is absent.
     */
    @SerializedName("channel")
    private int channel;

    /**
     * Link rate.
     *
     * Units: Kilobits/second
     */
    @SerializedName("link_rate")
    private int mLinkRateKbps;

    /**
     * Parent disc ID.
     */
    @SerializedName("parent_id")
    private String mParentId;

    /**
     * OperatingStandard
     */

    @SerializedName("operating_standard")
    private OperatingStandard operatingStandard;

    @SerializedName("band")
    private WifiBand band;

    /**
     * Indicates whether or not the device is online.
     */
    @SerializedName("online")
    private boolean mIsOnline;

    /**
     * Indicates whether or not the device is paused.
     */
    @SerializedName("paused")
    private boolean mPaused;

    /**
     * Indicates whether or not the device has access to WiFi.
     */
    @SerializedName("blocked")
    private boolean mBlocked;

    /**
     * Null when the JSON has no access_control, in which case isAccessControlActive and isPaused
     * return false.
     */
    @SerializedName("access_control")
    private AccessControl mAccessControl;

    @SerializedName("is_guest")
    private boolean mGuest;

    /**
     * A non-null group id alone makes isGrouped true; setGroupId keeps the name in step with it.
     */
    @SerializedName("group_id")
    private String mGroupId;

    @SerializedName("group_name")
    private String mGroupName;

    @SerializedName("rssi")
    private int mRssi;

    /**
     * Stored in seconds; getLastSeenTime multiplies by 1000 to build a Date.
     */
    @SerializedName("last_seen_time")
    private long lastSeenTime;

    @SerializedName("is_current_device")
    private boolean isCurrentDevice;

    @SerializedName("is_stationary")
    private boolean stationary;

    @SerializedName("priority")
    private boolean priority;

    /**
     * Also stored in seconds; getPriorityTimestampSeconds returns the raw value.
     */
    @SerializedName("priority_timestamp")
    private long priorityTimestamp;

    @SerializedName("can_be_prioritised")
    private boolean prioritisationPossible;

    @SerializedName("hybrid_boost_enabled")
    private boolean hybridBoostEnabled;

    @SerializedName("connection")
    private ConnectionType mConnectionType;

    /**
     * May be null here; getSignalStrength turns null into DISCONNECTED.
     */
    @SerializedName("signal_strength")
    private SignalStrength mSignalStrength;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on either side must be
     * made on both, or every later field is read from the wrong bytes. Booleans come back from
     * single bytes, and any nonzero byte means true.
     */
    public  Device(Parcel in) {
        mDeviceName = in.readString();
        mMacAddress = in.readString();
        isLocalMac = in.readByte() != 0;
        mDeviceIp = in.readString();
        channel = in.readInt();
        mLinkRateKbps = in.readInt();
        mParentId = in.readString();
        mIsOnline = in.readByte() != 0;
        mPaused = in.readByte() != 0;
        mBlocked = in.readByte() != 0;
        mGuest = in.readByte() != 0;
        mGroupName = in.readString();
        mGroupId = in.readString();
        mRssi = in.readInt();
        lastSeenTime = in.readLong();
        isCurrentDevice = in.readByte() != 0;
        stationary = in.readByte() != 0;
        priority = in.readByte() != 0;
        priorityTimestamp = in.readLong();
        prioritisationPossible = in.readByte() != 0;
        hybridBoostEnabled = in.readByte() != 0;
        // The enums and the access control object come back through readValue, which also restores
        // null, using each class's loader.
        mConnectionType = (ConnectionType) in.readValue(ConnectionType.class.getClassLoader());
        mSignalStrength = (SignalStrength) in.readValue(SignalStrength.class.getClassLoader());
        band = (WifiBand) in.readValue(WifiBand.class.getClassLoader());
        operatingStandard = (OperatingStandard) in.readValue(OperatingStandard.class.getClassLoader());
        mAccessControl = (AccessControl) in.readValue(AccessControl.class.getClassLoader());
    }

    /**
     * Parcelable requires this so the platform can rebuild Device objects and arrays from a
     * Parcel.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    /**
     * Compares by MAC address only. It overloads equals rather than overriding Object.equals, so
     * it runs only when the argument's static type is Device. The argument and its MAC must be
     * non-null.
     */
    public boolean equals(Device device) {
        return device.getMacAddress().equals(this.getMacAddress());
    }

    @Override
    public AccessControl getAccessControl() {
        return mAccessControl;
    }

    public WifiBand getBand() { return band; }

    public int getChannel() {
        return channel;
    }

    public ConnectionType getConnection() {
        return mConnectionType;
    }

    public String getDeviceIp() {
        return mDeviceIp;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    /**
     * Converts the stored seconds to milliseconds; for example, 90 becomes a Date 90000 ms after
     * the epoch.
     */
    public Date getLastSeenTime() {
        return new Date(lastSeenTime*1000L);
    }

    public int getLinkRate() {
        return mLinkRateKbps;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public OperatingStandard getOperatingStandard() {
        return operatingStandard;
    }

    /**
     * The MAC doubles as the owner id, so owner lookups use the same key that equals compares.
     */
    @Override
    public String getOwnerId() {
        return getMacAddress();
    }

    @Override
    public String getOwnerName() {
        return getDeviceName();
    }

    @Override
    public AccessOwner.OwnerType getOwnerType() {
        return AccessOwner.OwnerType.DEVICE;
    }

    public String getParentDiscId() {
        return mParentId;
    }

    public boolean getPriority() {
        return priority;
    }

    public Date getPriorityTimestamp() {
        return new Date(priorityTimestamp*1000L);
    }

    public long getPriorityTimestampSeconds() {
        return priorityTimestamp;

    }

    public int getRssiValue() {
        return mRssi;
    }

    public SignalStrength getSignalStrength() {
        return mSignalStrength != null ? mSignalStrength : SignalStrength.DISCONNECTED;
    }

    /**
     * True only when access control is present and its isActive holds, meaning it reports no Wi-Fi
     * access.
     */
    public boolean isAccessControlActive() {
        return mAccessControl != null && mAccessControl.isActive();
    }

    public boolean isBlocked() {
        return mBlocked;
    }

    public boolean isCurrentDevice() {
        return isCurrentDevice;
    }

    /**
     * Grouping is judged by the id alone; a device with an id but no name still counts as grouped.
     */
    public boolean isGrouped() {
        return mGroupId != null ;
    }

    public boolean isGuest() {
        return mGuest;
    }

    public boolean isHybridBoostEnabled() {
        return hybridBoostEnabled;
    }

    public boolean isMacAddressRandom() {
        return isLocalMac;
    }

    public boolean isOnline() {
        return mIsOnline;
    }

    /**
     * Answers from AccessControl.isPaused rather than the paused field, and returns false when
     * there is no access control.
     */
    public boolean isPaused() {
        return mAccessControl != null && mAccessControl.isPaused();
    }

    public boolean isPrioritisationPossible() {
        return prioritisationPossible;
    }

    public boolean isStationary() {
        return stationary;
    }

    public void setDeviceName(final String deviceName) {
        mDeviceName = deviceName;
    }

    /**
     * Clearing the id also clears the name, so a device never keeps a group name without a group;
     * a non-null id leaves the name to setGroupName.
     */
    public void setGroupId(final String groupId) {
        mGroupId = groupId;
        if (groupId == null)
            mGroupName = null;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public void setHybridBoostEnabled(boolean isHybridBoostEnabled) {
        hybridBoostEnabled = isHybridBoostEnabled;
    }

    public void setIsBlocked(boolean isBlocked) {
        mBlocked = isBlocked;
    }

    public void setPriority(boolean newPriorityValue) {
        priority = newPriorityValue;
    }

    public void setPriorityTimestamp(long newPriorityTimestampValue) {
        priorityTimestamp = newPriorityTimestampValue;
    }

    public void setStationary(boolean isStationary) {
        stationary = isStationary;
    }

    @NonNull
    @Override
    public String toString() {
        // Covers only identity and connection fields, not flags, priority or access control.
        return String.format("<Device: %s, MAC %s, IP %s, Rssi %s IsOnline %b ParentDiscId %s GroupId %s>",
                mDeviceName, mMacAddress, mDeviceIp, mRssi, mIsOnline, mParentId, mGroupId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. Each boolean goes as one byte, 1 or 0. The
     * enums and the access control go through writeValue, which accepts null and stores them as
     * serializable values, so AccessControl and its schedules must stay Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeviceName);
        dest.writeString(mMacAddress);
        dest.writeByte((byte) (isLocalMac ? 1 : 0));
        dest.writeString(mDeviceIp);
        dest.writeInt(channel);
        dest.writeInt(mLinkRateKbps);
        dest.writeString(mParentId);
        dest.writeByte((byte) (mIsOnline ? 1 : 0));
        dest.writeByte((byte) (mPaused ? 1 : 0));
        dest.writeByte((byte) (mBlocked ? 1 : 0));
        dest.writeByte((byte) (mGuest ? 1 : 0));
        dest.writeString(mGroupName);
        dest.writeString(mGroupId);
        dest.writeInt(mRssi);
        dest.writeLong(lastSeenTime);
        dest.writeByte((byte) (isCurrentDevice ? 1 : 0));
        dest.writeByte((byte) (stationary ? 1 : 0));
        dest.writeByte((byte) (priority ? 1 : 0));
        dest.writeLong(priorityTimestamp);
        dest.writeByte((byte) (prioritisationPossible ? 1 : 0));
        dest.writeByte((byte) (hybridBoostEnabled ? 1 : 0));
        dest.writeValue(mConnectionType);
        dest.writeValue(mSignalStrength);
        dest.writeValue(band);
        dest.writeValue(operatingStandard);
        dest.writeValue(mAccessControl);
    }
}
