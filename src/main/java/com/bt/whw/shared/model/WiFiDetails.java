/*
 * Holds the settings of one Wi-Fi network, filled by Gson through the @SerializedName keys and
 * Serializable so it can be passed as a whole. The constructors set the name and password, and
 * optionally the schedule and timed-access data. Only the copy constructor, the setters or
 * deserialization set the configured, enabled and security fields. Turning the network off through
 * setEnabled also drops its timed access and schedule.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class WiFiDetails implements Serializable {

    @SerializedName("password")
    private String mPassword;
    @SerializedName("ssid")
    private String mSsid;
    @SerializedName("enabled")
    private boolean mEnabled;
    @SerializedName("schedule")
    private AccessSchedule mAccessSchedule;
    @SerializedName("configured")
    private boolean mConfigured;
    @SerializedName("timed_access_end_time")
    private int mTimedAccessEndtime;
    @SerializedName("timed_access_enabled")
    private boolean mTimedAccessEnabled;

    @SerializedName("security")
    private WifiSecurity security;

    public WiFiDetails(String ssid, String password, AccessSchedule accessSchedule, boolean timedAccessEnabled,
                       int timedAccessEndTime) {
        mSsid = ssid;
        mPassword = password;
        mAccessSchedule = accessSchedule;
        mTimedAccessEnabled = timedAccessEnabled;
        mTimedAccessEndtime = timedAccessEndTime;
    }

    public WiFiDetails(String ssid, String password) {
        mSsid = ssid;
        mPassword = password;
    }

    /**
     * Copies every field. The AccessSchedule reference is stored as is, so the copy and the source
     * share one schedule object and a change to it shows in both.
     */
    public WiFiDetails(WiFiDetails wiFiDetails) {
        this(wiFiDetails.getSsid(), wiFiDetails.getPassword(), wiFiDetails.getAccessSchedule(),
                wiFiDetails.timedAccessEnabled(), wiFiDetails.getTimedAccessEndTime());
        mConfigured = wiFiDetails.mConfigured;
        mEnabled = wiFiDetails.mEnabled;
        security = wiFiDetails.security;
    }

    /**
     * Only the name and the password are compared. For example, two objects with the same ssid and
     * password are equal even if one is enabled and the other disabled, or if their schedules or
     * security differ.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof  WiFiDetails))
            return false;
        WiFiDetails wiFiDetails = (WiFiDetails) o;
        return getSsid().equals(wiFiDetails.getSsid()) &&
                getPassword().equals(wiFiDetails.getPassword());
    }

    public AccessSchedule getAccessSchedule() {
        return mAccessSchedule;
    }

    public String getPassword() {
        return mPassword;
    }

    public WifiSecurity getSecurity() {
        return security;
    }

    public String getSsid() {
        return mSsid;
    }

    public int getTimedAccessEndTime() {
        return mTimedAccessEndtime;
    }

    public boolean isConfigured() {
        return mConfigured;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setAccessSchedule(AccessSchedule accessSchedule) {
        mAccessSchedule = accessSchedule;
    }

    public void setConfigured(boolean configured) {
        mConfigured = configured;
    }

    /**
     * Disabling clears the timed-access flag and the schedule but keeps the stored end time.
     * Enabling leaves all three as they were.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        if (!enabled) {
            mTimedAccessEnabled = false;
            mAccessSchedule = null;
        }
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setSsid(String ssid) {
        mSsid = ssid;
    }

    /**
     * Sets the flag and the end time in one call, so a caller that only changes one of them must
     * pass the current value of the other.
     */
    public void setTimedAccess(boolean timedAccessEnable, int TimedAccessEndTime) {
        mTimedAccessEnabled = timedAccessEnable;
        mTimedAccessEndtime = TimedAccessEndTime;
    }

    public boolean timedAccessEnabled() {
        return mTimedAccessEnabled;
    }
}
