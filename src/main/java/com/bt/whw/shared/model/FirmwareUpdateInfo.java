/*
 * Maps the server's answer about pending firmware updates: separate availability flags and
 * current/new version pairs for native and foreign discs, plus mandatory, Wi-Fi 6 and
 * hybrid-network flags.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Maps the firmware update data received from the server.
 */
@Keep
public class FirmwareUpdateInfo implements Serializable {

    /**
     * The two availability flags are independent; a hybrid network can need either update or both.
     */
    @SerializedName("native_update_available")
    private boolean nativeUpdateAvailable;
    @SerializedName("foreign_update_available")
    private boolean foreignUpdateAvailable;
    @SerializedName("current_version_foreign_disc")
    private String foreignDiscCurrentVersion;
    @SerializedName("new_version_foreign_disc")
    private String foreignDiscNewVersion;
    @SerializedName("current_version_native_disc")
    private String nativeDiscCurrentVersion;
    @SerializedName("new_version_native_disc")
    private String nativeDiscNewVersion;
    @SerializedName("native_disc_wifi6")
    private boolean nativeDiscWifi6;
    @SerializedName("mandatory")
    private boolean mandatory;
    /**
     * Read as sent by the server rather than derived from a topology mode.
     */
    @SerializedName("is_hybrid_network")
    private boolean hybridNetwork;

    @SerializedName("last_updated")
    private int lastUpdatedTime;

    /**
     * True if either disc type has an update. For example, native false and foreign true gives
     * true.
     */
    public boolean firmwareUpdateAvailable() {
        return nativeUpdateAvailable || foreignUpdateAvailable;
    }

    public String getForeignDiscCurrentVersion() {
        return foreignDiscCurrentVersion;
    }

    public String getForeignDiscNewVersion() {
        return foreignDiscNewVersion;
    }

    public int getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getNativeDiscCurrentVersion() {
        return nativeDiscCurrentVersion;
    }

    public String getNativeDiscNewVersion() {
        return nativeDiscNewVersion;
    }

    public boolean isForeignDiscUpdateAvailable() {
        return foreignUpdateAvailable;
    }

    public boolean isHybridNetwork() {
        return hybridNetwork;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isNativeDiscUpdateAvailable() {
        return nativeUpdateAvailable;
    }

    public boolean isNativeDiscWifi6() {
        return nativeDiscWifi6;
    }
}
