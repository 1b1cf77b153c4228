/*
 * Maps the server's firmware settings: auto-update toggle and window, the next scheduled update
 * window, last update time, firmware versions for native and foreign discs, and topology mode.
 * Only the auto-update fields, the scheduled flag and the last update time have setters, so the
 * client can change those before sending them back. The times are stored as plain ints in whatever
 * unit the server uses.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Maps the firmware data received from the server.
 */
@Keep
public class FirmwareInfo implements Serializable {

    @SerializedName("auto_update_enabled")
    private boolean autoUpdateEnabled;
    @SerializedName("update_scheduled")
    private boolean updateScheduled;
    @SerializedName("last_updated")
    private int lastUpdateTime;
    /**
     * Version strings are kept exactly as received; nothing here compares or parses them.
     */
    @SerializedName("foreign_disc_fw_version")
    private String foreignDiscFirmware;
    @SerializedName("native_disc_fw_version")
    private String nativeFirmwareVersion;
    @SerializedName("native_wifi6")
    private boolean nativeDiscWifi6Flag;
    @SerializedName("topology_mode")
    private TopologyMode topologyMode;
    /**
     * The next scheduled update window, kept apart from the auto-update window below.
     */
    @SerializedName("next_update_window_end_time")
    private int scheduledUpdateEndTime;
    @SerializedName("next_update_window_start_time")
    private int scheduledUpdateStartTime;
    @SerializedName("auto_update_start_time")
    private int autoUpdateStartTime;
    @SerializedName("auto_update_end_time")
    private int autoUpdateEndTime;

    public int getAutoUpdateEndTime() {
        return autoUpdateEndTime;
    }

    public int getAutoUpdateStartTime() {
        return autoUpdateStartTime;
    }

    public String getForeignDiscFirmware() {
        return foreignDiscFirmware;
    }

    public int getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNativeFirmwareVersion() {
        return nativeFirmwareVersion;
    }

    public int getScheduledUpdateEndTime() {
        return scheduledUpdateEndTime;
    }

    public int getScheduledUpdateStartTime() {
        return scheduledUpdateStartTime;
    }

    public boolean isAutoUpdateEnabled() {
        return autoUpdateEnabled;
    }

    /**
     * Derived from topology_mode, so a missing mode reads as false. FirmwareUpdateInfo instead
     * receives its hybrid flag directly from the server.
     */
    public boolean isHybridNetwork() {
        return topologyMode == TopologyMode.HYBRID;
    }

    public boolean isNativeDiscWifi6() {
        return nativeDiscWifi6Flag;
    }

    public boolean isUpdateScheduled() {
        return updateScheduled;
    }

    public void setAutoUpdateEnabled(boolean autoUpdateEnabled) {
        this.autoUpdateEnabled = autoUpdateEnabled;
    }

    public void setAutoUpdateEndTime(int autoUpdateEndTime) {
        this.autoUpdateEndTime = autoUpdateEndTime;
    }

    public void setAutoUpdateStartTime(int autoUpdateStartTime) {
        this.autoUpdateStartTime = autoUpdateStartTime;
    }

    public void setLastUpdateTime(int lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setUpdateScheduled(boolean updateScheduled) {
        this.updateScheduled = updateScheduled;
    }
}
