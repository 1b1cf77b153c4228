/*
 * Holds an LTE disc's status as Gson fills it from JSON, with each field bound to a snake_case key
 * by its SerializedName annotation. It answers the DiscInfo questions from that data. The MAC
 * address serves as both address and unique id, and the local signal strength serves as the Wi-Fi
 * strength. The disc type and master flag are fixed values.
 */
package app.disc.model;

import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.LightInfo;
import com.bt.whw.shared.model.SignalStrength;
import com.google.gson.annotations.SerializedName;

public class LteDisc implements DiscInfo {
    /**
     * Renaming a Java field does not affect parsing, but changing a SerializedName value changes
     * which JSON key fills that field.
     */
    @SerializedName("link_status") private LinkState linkStatus;
    @SerializedName("serial_number") private String serialNumber;
    @SerializedName("firmware_version") private String firmwareVersion;
    @SerializedName("ip") private String ipAddress;
    @SerializedName("modem_status") private ModemStatus modemStatus;
    @SerializedName("using_lte_connection") private boolean usingLteConnection;
    @SerializedName("local_signal_strength") private SignalStrength localSignalStrength;
    @SerializedName("local_signal_strength_rssi") private int localSignalStrengthRssi;
    @SerializedName("local_connection_speed") private int localConnectionSpeed;
    @SerializedName("lte_signal_strength") private SignalStrength lteSignalStrength;
    @SerializedName("lte_signal_strength_rssi") private int lteSignalStrengthRssi;
    @SerializedName("antenna_status") private boolean antennaStatus;
    @SerializedName("mac") private String macAddress;
    @SerializedName("connection") private ConnectionType connection;
    @SerializedName("name") private String name;
    @SerializedName("brightness") private int brightness;
    @SerializedName("led") private LightInfo led;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public SignalStrength getLteSignalStrength() {
        return lteSignalStrength;
    }

    public int getLteSignalStrengthRssi() {
        return lteSignalStrengthRssi;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isUsingLteConnection() {
        return usingLteConnection;
    }

    @Override
    public ConnectionType getConnection() {
        return connection;
    }

    @Override
    public DiscType getDiscType() {
        // This is a constant, so code branching on DiscType always sees this class as LTE_DISC.
        return DiscType.LTE_DISC;
    }

    @Override
    public boolean isMasterDisc() {
        return false;
    }

    @Override
    public LightInfo getLightInfo() {
        return led;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUniqueId() {
        // Returns the same value as getMacAddress, so two discs count as the same disc exactly
        // when their MAC strings match.
        return macAddress;
    }

    @Override
    public SignalStrength getWifiSignalStrength() {
        return localSignalStrength;
    }

    @Override
    public boolean isOnline() {
        // Only OFFLINE counts as offline. A missing connection key leaves the field null, which
        // this method reports as online.
        return this.connection != ConnectionType.OFFLINE;
    }
}
