/*
 * Holds one Wi-Fi disc as Gson fills it from JSON: its identity and MAC addresses, online and
 * master flags, LED state, radio and connection details, child discs and device counts. copyFrom
 * refreshes an existing instance in place from a newer copy of the same disc, matched by MAC. Some
 * getters replace a missing value with a default so callers get an enum constant in place of null.
 * getConnectedDevices does not return devices itself; it starts a background task that reports
 * them to a listener.
 */
package com.bt.whw.shared.model;

import android.os.AsyncTask;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.disc.model.DiscInfo;
import app.log.MisLog;

import common.util.BillingUtils;

import com.bt.whw.shared.network.device.DeviceListAsyncTask;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

/**
 * Model representing a disc, mapped from JSON data.
 */
@Keep
public class Disc implements DiscInfo {

    @SerializedName("name") private String mDiscName;

    /**
     * Server flags; isMaster is returned by both isMaster() and isMasterDisc().
     */
    @SerializedName("is_online") private boolean isOnline;
    @SerializedName("is_master") private boolean isMaster;

    /**
     * LED_* are colour codes and LIGHT_* are brightness levels, matched against LightInfo values;
     * they are separate scales, so equal numbers such as 0 do not clash.
     */
    public static final int LED_GREEN = 0;
    public static final int LED_YELLOW = 1;
    public static final int LED_RED = 2;
    public static final int LED_ORANGE = 3;
    public static final int LED_WHITE = 4;
    public static final int LED_PURPLE = 5;
    public static final int LED_BLUE = 6;
    public static final int LIGHT_OFF = 0;
    public static final int LIGHT_MEDIUM = 1;
    public static final int LIGHT_HIGH = 2;

    private static final int CONNECTION_TYPE_WIRED = 0;
    private static final int CONNECTION_TYPE_WIFI_2_4_GHZ = 1;
    private static final int CONNECTION_TYPE_WIFI_5_GHZ = 2;
    private static final int OFFLINE = 3;

    @SerializedName("active_flag") private boolean active;

    @SerializedName("ism_status") private IsmStatus ismStatus;
    @SerializedName("led") private LightInfo lightInfo;

    @SerializedName("disc_id") private String mDiscId;
    @SerializedName("model") private String mModelName;
    @SerializedName("parent_id") private String mParentId;
    @SerializedName("serial_no") private String mSerialNo;
    @SerializedName("unique_id") private String uniqueId;

    @SerializedName("uptime_seconds") private int mUptime;
    @SerializedName("firmware_version") private String mFirmwareVersion;
    @SerializedName("disc_ip") private String mIpAddress;
    @SerializedName("disc_mac") private String mDiscMac;
    @SerializedName("mac_2_4ghz") private String mDisc2_4GhzMac;
    @SerializedName("mac_5ghz") private String mDisc5GhzMac;
    @SerializedName("mac_5ghz_high") private String mDisc5GhzHighMac;

    /**
     * Sub-discs nested under this one, as JSON arrays of the same shape.
     */
    @SerializedName("children") private Disc[] mChildDisks;
    @SerializedName("connected_devices") private Device[] mConnectedDevices;

    @SerializedName("connection") private ConnectionType mConnection;
    @SerializedName("band") private WifiBand band;
    @SerializedName("rssi") private int rssi;
    @SerializedName("signal_strength") private SignalStrength signalStrength;

    @SerializedName("channel_5g") private int channel_5g;
    @SerializedName("channel_2_4_g") private int channel_2_4_g;
    @SerializedName("backhaul_bandwidth_mhz") private int backhaulBandwidth;
    @SerializedName("wifi6") private boolean wifi6;

    @SerializedName("location_quality") private LocationQuality locationQuality;
    @SerializedName("is_new")
    private boolean isNew;

    @SerializedName("connected_device_count") private int mDeviceCount;

    /**
     * Has no SerializedName and is changed locally through its deprecated setter.
     */
    private boolean mEditingInProgress = false;
    @SerializedName("sync_completed")
    private boolean mIsSyncComplete;

    private boolean mIsCurrentConnectedDisc = false;

    @SerializedName("current_device_flag") private boolean currentDeviceFlag; // True if the current device is connected directly to this disc.
    /**
     * Has no SerializedName; it is set through setConfType and carried over by copyFrom.
     */
    private ConfigType conf_type;

    @Keep
    public enum ConfigType {
        NONE, MASTER, SLAVE
    }


    private static String MASTER_DISC_NAME = "Smart Hub 2";

    /**
     * Merges only the changing status fields from other (name, signal, flags, IP, connection,
     * LEDs, uptime, count). Serial number, IDs, MACs, firmware, channels and children stay as they
     * are. mDiscMac must be non-null. If the MACs differ, an error is reported and nothing is
     * copied.
     */
    public void copyFrom(Disc other) {
        if(!mDiscMac.equals(other.getMacAddress())) {
            MisLog.reportError(String.format("Disc_Copy_MacAddressMismatch [%s]->[%s]", toDebugString(), other.toDebugString()));
            return;
        }

        // Both sides are logged in toDebugString form, so the log shows the values before and
        // after the merge.
        MisLog.debug(String.format("Disc_Copy [%s]->[%s]", toDebugString(), other.toDebugString()));

        mDiscName=other.getName();
        rssi=other.getWifiSignalStrengthRssi();
        signalStrength = other.getWifiSignalStrength();
        conf_type=other.getConfType();
        isNew=other.isNew();
        isMaster=other.isMaster();
        isOnline=other.isOnline();
        mIpAddress = other.getIpAddress();
        mConnection=other.getConnection();
        band = other.getBand();
        lightInfo=other.getLightInfo();
        locationQuality=other.getLocationQuality();
        currentDeviceFlag=other.isCurrentDeviceConnectedToDisc();
        mUptime=other.getUptimeInSeconds();
        mDeviceCount=other.getConnectedDevicesCount();
    }

    /**
     * Overloads rather than overrides equals(Object), so collections and other code that call
     * equals(Object) do not use it. It compares MAC strings only, and obj and its MAC must be
     * non-null.
     */
    public boolean equals(Disc obj) {
        return obj.getMacAddress().equals(this.getMacAddress());
    }

    public String get5GhzHighMac() {
        return mDisc5GhzHighMac;
    }

    public int getBackhaulBandwidth() {
        return backhaulBandwidth;
    }

    public WifiBand getBand() {
        return band;
    }

    public int getChannel24g() {
        return channel_2_4_g;
    }

    public int getChannel5g() {
        return channel_5g;
    }

    /**
     * Reads the array length directly, so children must be present in the parsed JSON.
     */
    public int getChildCount() {
        return mChildDisks.length;
    }

    public Disc[] getChildren() {
        return mChildDisks;
    }

    public ConfigType getConfType() {
        return conf_type;
    }

    /**
     * Lists the devices filtered to this disc, unsorted. The result arrives later through
     * listener. THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead
     * of queuing behind them.
     */
    public void getConnectedDevices(DeviceListAsyncTask.ResultListener listener) {
        new DeviceListAsyncTask(DeviceListAsyncTask.DeviceFilter.MYH_DEVICE_FILTER_BY_DISC, DeviceListAsyncTask.SortOrder.MYH_SORT_NONE, this, null, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public int getConnectedDevicesCount() {
        return mDeviceCount;
    }

    @Override
    public ConnectionType getConnection() {
        return mConnection;
    }

    public String getDisc2_4GhzMac() {
        return mDisc2_4GhzMac;
    }

    public String getDisc5GhzMac() {
        return mDisc5GhzMac;
    }

    public String getDiscId() {
        return mDiscId;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public IsmStatus getIsmStatus() {
        return ismStatus;
    }

    /**
     * Both LED getters dereference lightInfo, so the "led" object must have been present in the
     * JSON.
     */
    public int getLEDColor() {
        return lightInfo.getColor();
    }

    public int getLedBrightness() {
        return lightInfo.getBrightness();
    }

    @Override
    public LightInfo getLightInfo() {
        return lightInfo;
    }

    @Override
    public DiscType getDiscType() {
        // Fixed for this class, whatever the JSON contains.
        return DiscType.WIFI_DISC;
    }

    public LocationQuality getLocationQuality() {
        // A missing location_quality reads as OUT_OF_RANGE, so callers never get null.
        return locationQuality == null ? LocationQuality.OUT_OF_RANGE : locationQuality;
    }

    @Override
    public String getMacAddress() {
        return mDiscMac;
    }

    public String getModelName() {
        return mModelName;
    }

    @Override
    public String getName() {
        return mDiscName;
    }

    public String getParentId() {
        return mParentId;
    }

    public String getSerialNo() {
        return mSerialNo;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    public int getUptimeInSeconds() {
        return mUptime;
    }

    @Deprecated
    public String getUptimeString() {
        // Splits mUptime into parts by subtracting the larger units. For 90061 s: d = 1, h = 25 -
        // 24 = 1, m = 1501 - 1500 = 1, s = 90061 - 90060 = 1.
        int d = (int) TimeUnit.SECONDS.toDays(mUptime);
        long h = TimeUnit.SECONDS.toHours(mUptime) - (d * 24);
        long m = TimeUnit.SECONDS.toMinutes(mUptime) - (TimeUnit.SECONDS.toHours(mUptime) * 60);
        long s = TimeUnit.SECONDS.toSeconds(mUptime) - (TimeUnit.SECONDS.toMinutes(mUptime) * 60);
        StringBuilder uptimeMessage = BillingUtils.newBuilder("");
        // Each value of exactly 1 takes the singular label. The example above gives "1 Day :1 hour
        // :1 min :1 sec :", while 0 seconds gives "... 0 secs".
        uptimeMessage.append((d == 1) ? d + " Day :" : d + " Days: ");
        uptimeMessage.append((h == 1) ? h + " hour :" : h + " hours: ");
        uptimeMessage.append((m == 1) ? m + " min :" : m + " mins: ");
        uptimeMessage.append((s == 1) ? s + " sec :" : s + " secs");
        return uptimeMessage.toString();
    }

    @Override
    public SignalStrength getWifiSignalStrength()
    {
        return signalStrength == null ? SignalStrength.DISCONNECTED : signalStrength; // Falls back to DISCONNECTED when no strength was received.
    }

    public int getWifiSignalStrengthRssi()
    {
        return rssi;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isConnected() {
        // True for every connection value other than OFFLINE, including a null connection.
        return mConnection != ConnectionType.OFFLINE;
    }

    @Deprecated
    public boolean isCurrentConnectedDisc() {
        return mIsCurrentConnectedDisc;
    }

    public boolean isCurrentDeviceConnectedToDisc() {
        return currentDeviceFlag;
    }

    @Deprecated
    public boolean isEditingInProgress() {
        return mEditingInProgress;
    }

    public boolean isMaster() {
        return isMaster;
    }

    @Override
    public boolean isMasterDisc() {
        return isMaster;
    }

    public boolean isNew() {
        return isNew;
    }

    @Override
    public boolean isOnline() {
        return isOnline;
    }

    public boolean isSyncComplete() {
        return mIsSyncComplete;
    }

    public boolean isWifi6() {
        return wifi6;
    }

    public boolean isWiredConnection() {
        // Only ETHERNET counts as wired.
        return mConnection == ConnectionType.ETHERNET;
    }

    public void setConfType(ConfigType conf_type) {
        this.conf_type = conf_type;
    }

    public void setConnectedDevices(Device[] connectedDevices) {
        mConnectedDevices = connectedDevices;
    }

    @Deprecated
    public void setCurrentConnectedDisc(boolean isCurrentConnectedDisc) {
        mIsCurrentConnectedDisc = isCurrentConnectedDisc;
    }

    @Deprecated
    public void setEditingInProgress(boolean isEditingInProgress) {
        mEditingInProgress = isEditingInProgress;
    }

    public void setName(String name) {
        mDiscName = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @NonNull
    public String toDebugString() {
        // Pipe-joined serial|mac|name|isNew|rssi, used by copyFrom's log lines.
        return String.format("%s|%s|%s|%s|%s", mSerialNo, mDiscMac, mDiscName, isNew, rssi);
    }

    @NonNull
    @Override
    public String toString() {
        return String.format("Disc: %s, SN %s", mDiscName, mSerialNo);
    }

}
