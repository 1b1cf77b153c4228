package app.analytics2;

import com.bt.whw.shared.model.AccessSchedule;
import com.google.gson.annotations.SerializedName;

/** What the customer's hub supports, as the hub library's feature configuration (myh_get_feature_config) gives it. */
public class FeatureSupport {
    @SerializedName("device_grouping")
    public boolean deviceGrouping;
    @SerializedName("max_groups")
    public int maxGroups;
    @SerializedName("device_blocking")
    public boolean deviceBlocking;
    @SerializedName("access_control")
    public boolean accessControl;
    /** The bedtime schedule offered to a device or group that has none, made once. */
    public transient AccessSchedule defaultBedtimeSchedule;

    public boolean isDeviceGroupingSupported() {
        return deviceGrouping;
    }

    public int getMaxGroups() {
        return maxGroups;
    }

    public boolean isDeviceBlockingSupported() {
        return deviceBlocking;
    }

    public boolean isAccessControlSupported() {
        return accessControl;
    }
}
