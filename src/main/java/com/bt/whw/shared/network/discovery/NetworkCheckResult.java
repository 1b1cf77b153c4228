/*
 * A serializable, Gson-mapped result of a network check. It holds the discovery outcome, flags for
 * network id mismatch, admin password, required setup, current device online and completed
 * upgrade, plus firmware compatibility, the master disc, an MIS event and the current network id.
 * The class has a no-argument constructor, so Gson keeps the initializer defaults UNKNOWN_ERROR
 * and NO_UPGRADE_REQUIRED for any keys missing from the JSON. All other fields are read only
 * through getters, except misEvent, which is public.
 */
package com.bt.whw.shared.network.discovery;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.network.firmwareupdate.VersionCompatibility;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class NetworkCheckResult implements Serializable {

    @SerializedName("discovery_result")
    private NetworkDiscoveryStatus discoveryStatus = NetworkDiscoveryStatus.UNKNOWN_ERROR;

    @SerializedName("network_id_mismatch")
    private boolean networkIdMismatch;

    @SerializedName("admin_password_verified")
    private boolean adminPasswordVerified;

    @SerializedName("setup_required")
    private boolean setupRequired;

    @SerializedName("compatibility")
    private VersionCompatibility compatibility = VersionCompatibility.NO_UPGRADE_REQUIRED;

    @SerializedName("master_disc")
    private Disc masterDisc;

    @SerializedName("mis_event")
    public MISEvent misEvent;

    @SerializedName("current_device_online")
    private boolean currentDeviceOnline;

    @SerializedName("upgrade_completed")
    private boolean upgradeCompleted;

    // Current network id
    @SerializedName("network_id")
    private String networkId;

    public NetworkDiscoveryStatus getDiscoveryStatus() {
        return discoveryStatus;
    }

    /**
     * Returns the network_id_mismatch flag, so true means the ids differ.
     */
    public boolean isNetworkIdDifferent() {
        return networkIdMismatch;
    }

    public boolean isAdminPasswordVerified() {
        return adminPasswordVerified;
    }

    public boolean isSetupRequired() {
        return setupRequired;
    }

    public VersionCompatibility getCompatibility() {
        return compatibility;
    }

    public Disc getMasterDisc() {
        return masterDisc;
    }

    public MISEvent getMisEvent() {
        return misEvent;
    }

    public boolean isCurrentDeviceOnline() {
        return currentDeviceOnline;
    }

    public boolean isUpgradeCompleted() {
        return upgradeCompleted;
    }

    public String getNetworkId() {
        return networkId;
    }

    /**
     * The output leaves out masterDisc, misEvent and networkId. The label NID_flag shows the
     * mismatch flag, device shows currentDeviceOnline and fw shows upgradeCompleted.
     */
    @Override
    @NonNull
    public String toString() {
        String format = String.format("(Discovery=%s NID_flag=%s Admin=%s setup-flag=%s compat=%s device=%s fw=%s)",
                discoveryStatus,
                networkIdMismatch,
                adminPasswordVerified,
                setupRequired,
                compatibility,
                currentDeviceOnline,
                upgradeCompleted
        );

        return format;
    }
}
