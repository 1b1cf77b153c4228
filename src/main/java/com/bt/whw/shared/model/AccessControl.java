/*
 * Holds a device's access state read from JSON: the blocked text and time, the bedtime and custom
 * schedules, Wi-Fi access and the pause state. The pause state packs a global flag and a timed
 * flag into one PauseType. toggleGlobalPauseState flips that value locally without touching the
 * timed part.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class AccessControl implements Serializable {

    /**
     * PAUSE_BOTH means the global and timed pauses are both on; isPauseTypeGlobal and
     * isTimedPauseActive each test one part.
     */
    @Keep
    public enum PauseType {
        PAUSE_NONE,
        PAUSE_GLOBAL,
        PAUSE_TIMED,
        PAUSE_BOTH
    }

    @SerializedName("access_blocked_text")
    private String accessBlockedText = "";

    @SerializedName("access_blocked_until")
    private int accessBlockedUntil = 0;

    @SerializedName("bedtime")
    private AccessSchedule mBedTimeSchedule;

    @SerializedName("custom_schedules")
    private ArrayList<AccessSchedule> mCustomSchedules;

    @SerializedName("has_wifi_access")
    private boolean hasWifiAccess;

    /**
     * This field and the two after it have no SerializedName, so Gson uses their field names as
     * the JSON keys.
     */
    private int paused_till;

    private PauseType pause_type;

    private boolean paused;

    @SerializedName("network_pause_list_flag")
    private boolean networkPauseListFlag;

    public String getAccessBlockedText() {
        return accessBlockedText;
    }

    public int getAccessBlockedUntil() {
        return accessBlockedUntil;
    }

    public AccessSchedule getBedTimeSchedule() {
        return mBedTimeSchedule;
    }

    /**
     * Does a linear search and returns the first schedule whose name equals scheduleName, or null.
     * The schedule list must be non-null, and so must the names of the entries checked.
     */
    public AccessSchedule getCustomSchedule(final String scheduleName) {
        for (AccessSchedule custom: mCustomSchedules) {
            if (custom.getName().equals(scheduleName)) {
                return custom;
            }
        }
        return null;
    }

    public ArrayList<AccessSchedule> getCustomSchedules() {
        return mCustomSchedules;
    }

    public boolean getNetworkPauseListFlag(){ return networkPauseListFlag; }

    /**
     * Returns the same paused_till value as getPausedTill.
     */
    public int getPauseNowEndTime() {
        return paused_till;
    }

    public PauseType getPauseType() {
        return pause_type;
    }

    public int getPausedTill() {
        return paused_till;
    }

    /**
     * Active means the device lacks Wi-Fi access; this is the inverse of has_wifi_access.
     */
    public boolean isActive() {
        return !hasWifiAccess;
    }

    public boolean isBedTimeActive() {
        return mBedTimeSchedule != null && mBedTimeSchedule.isActive();
    }

    public boolean isPauseTypeGlobal() {
        return pause_type == PauseType.PAUSE_GLOBAL || pause_type == PauseType.PAUSE_BOTH;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isTimedPauseActive() {
        return pause_type == PauseType.PAUSE_TIMED || pause_type == PauseType.PAUSE_BOTH;
    }

    /**
     * Toggles only the global part: NONE and GLOBAL swap, and TIMED and BOTH swap, so a timed
     * pause survives. A null pause_type makes the switch throw NullPointerException.
     */
    public void toggleGlobalPauseState() {
        switch (pause_type) {
            case PAUSE_NONE:
                pause_type = PauseType.PAUSE_GLOBAL;
                break;
            case PAUSE_GLOBAL:
                pause_type = PauseType.PAUSE_NONE;
                break;
            case PAUSE_TIMED:
                pause_type = PauseType.PAUSE_BOTH;
                break;
            case PAUSE_BOTH:
                pause_type = PauseType.PAUSE_TIMED;
                break;
        }
    }
}
