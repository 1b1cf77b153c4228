package com.calvevik.android.model.state

import com.calvevik.android.model.metric.environment.Dhcp
import com.calvevik.android.model.metric.environment.Network
import com.calvevik.android.model.metric.environment.Telephony
import com.calvevik.android.model.metric.environment.Wifi

/**
 * Gathers connectivity, cell, Wi-Fi and DHCP queries behind one interface. Many methods share
 * names and signatures with IConnectivityStatus and ICellStatus. getCellularTechnology here takes
 * no ITelephonyStatus, so the implementation must supply one itself. get* methods are synchronous,
 * and fetch* methods suspend and need a coroutine. A nullable result means the value is unknown or
 * does not apply to the current link. getSsid, getType and getTypeName are non-null, so they must
 * produce a string even when disconnected.
 */
interface INetworkState {

    /**
     * Get the [Network] information.
     * [NetworkCapabilities]
     *
     * @return The Network information
     */
    fun getNetworkInformation(): Network

    /**
     * Get the [Telephony] information.
     *
     * @return The Telephony information
     */
    fun getTelephonyInformation(): Telephony

    /**
     * Get the [Dhcp] information.
     *
     * @return The DHCP information
     */
    fun getDhcpInformation(): Dhcp

    /**
     * Get the [Wifi] information.
     *
     * @return The Wifi information
     */
    fun getWifiInformation(): Wifi

    /**
     * Has the same signature as ITelephonyStatus.hasSimCard.
     */
    fun hasSimCard(): Boolean

    /**
     * Is the device connected to a Wifi Network?
     *
     * @return true if connected to wifi
     */
    fun isConnectedWifi(): Boolean

    /**
     * Is the device connected to a Cellular / Mobile Network?
     *
     * @return true if connected to mobile
     */
    fun isConnectedMobile(): Boolean

    /**
     * Is the device connected to an Ethernet Network?
     *
     * @return true if connected to ethernet
     */
    fun isConnectedEthernet(): Boolean

    /**
     * Returns whether if the device is connected to a network.
     */
    fun isConnected(): Boolean

    /**
     * Returns true if there is an active data network connection between the device and a mobile
     * network, false otherwise. Returns null if state unknown or the connection is not a mobile
     * data connection.
     */
    fun getIsMobileDataEnabled(): Boolean?

    /**
     * Return a name representing the type of connection the device is currently on.
     *
     * @return UNMETERED (Wifi or Ethernet), MOBILE (Cellular) or NONE
     */
    fun getConnectionType(): String?

    /**
     * Is the device currently roaming on a mobile carrier. Null of connection is not mobile.
     *
     * @return true if mobile connection is using roaming.
     */
    fun getIsRoaming(): Boolean?

    fun getNetWorkConnectionType(): Int

    /**
     * Retrieve the Cell Info Location's unique identifier.
     *
     * @param refreshData Whether to refresh from Cell Info Location.
     * @return The unique identifier of the cell tower
     * corresponding for the CellInfo -
     * this will depend on the type of CellInfo, so can be from [CellInfoNr], [CellInfoLte],
     * [CellInfoGsm], [CellInfoWcdma] or [CellInfoCdma].
     */
    fun getCellTowerIdentifier(refreshData: Boolean): String?

    /**
     * Retrieve the active network type.
     *
     * @return The active network type.
     */
    fun getNetworkType(): String?


    /**
     * Retrieve the active mobile data network subtype e.g. LTE, GSM.
     *
     * @return The active mobile data network subtype.
     */
    fun getSubType(): Int?

    /**
     * Retrieve the active mobile data network subtype name e.g. CDMA or LTE.
     *
     * @return The active mobile data network subtype name.
     */
    fun getSubTypeName(): String?

    /**
     * Retrieve the current cellular subtype.
     *
     * @return The current cellular subtype.
     */
    suspend fun fetchSubType(): Int?

    /**
     * Retrieve the current cellular subtype name.
     *
     * @return The current cellular subtype name.
     */
    suspend fun fetchSubTypeName(): String?

    /**
     * Retrieve the cellular technology in use e.g. LTE.
     *
     * @return The current cellular technology in use.
     */
    suspend fun fetchCellularTechnology(): String

    /**
     * Retrieve the type of connectivity as a string
     *
     * @return The type of connectivity as a string.
     */
    fun getTypeName(): String

    /**
     * Retrieve the network type.
     *
     * @return The network type.
     */
    fun getType(): String

    /**
     * Retrieve the current network state.
     *
     * @return The current network state.
     */
    fun getNetworkState(): String?

    /**
     * Retrieve whether the current network is available.
     *
     * @return Whether the current network is available.
     */
    fun getIsAvailable(): Boolean?

    /**
     * Retrieve whether the network is connected to the internet.
     *
     * @return Whether the network is connected to the internet.
     */
    fun getIsConnected(): Boolean?

    /**
     * Retrieve whether the network is connected to the internet or connecting.
     *
     * @return Whether the network is connected to the internet or connecting.
     */
    fun getIsConnectedOrConnecting(): Boolean?

    /**
     * Retrieve whether the current network is fail over network
     *
     * @return whether the current network is fail over network
     */
    fun getIsFailOver(): Boolean?

    /**
     * Retrieve the link speed of the current Wifi connection in megabits per second (Mbps).
     *
     * @return The link speed of the current Wifi connection in megabits per second (Mbps).
     */
    fun getLinkSpeed(): Int?

    /**
     * Retrieve the network ID.
     *
     * @return The network ID.
     */
    fun getNetworkId(): Int?

    /**
     * Retrieve the current signal strength in dBm.
     *
     * For WiFi networks, RSSI.
     *
     * @return The current signal strength in dBm.
     */
    fun getRssi(): Int?

    /**
     * Retrieve the current Wifi network frequency in MHz.
     *
     * @return The current Wifi network frequency in MHz.
     */
    fun getWifiFrequency(): Int?

    /**
     * Retrieve the current supplicant state.
     *
     * @return The current supplicant state.
     */
    fun getSupplicantState(): String?

    /**
     * Retrieve the current SSID.
     *
     * @return The current SSID.
     */
    fun getSsid(): String

    /**
     * Retrieve whether Wifi is enabled on the internal cellularType and user preferences.
     *
     * @return Whether Wifi is enabled on the internal cellularType and user preferences.
     */
    fun getIsWifiEnabled(): Boolean?

    /**
     * Retrieve whether device is in Airplane mode
     *
     * @return Whether device is in Airplane mode
     */
    fun getIsAirplaneModeEnabled(): Boolean?

    /**
     * Retrieve the current IP address.
     *
     * @return The current IP address.
     */
    fun getIpAddress(): String?

    /**
     * Retrieve the current Netmask.
     *
     * @return The current Netmask.
     */
    fun getNetMask(): String?

    /**
     * Retrieve the current Gateway.
     *
     * @return The current Gateway.
     */
    fun getGateway(): String?

    /**
     * Retrieve the current server address.
     *
     * @return The current server address.
     */
    fun getServerAddress(): String?

    /**
     * Retrieve the lease duration.
     *
     * @return The lease duration.
     */
    fun getLeaseDuration(): Int?

    /**
     * Retrieve the current first DNS.
     *
     * @return The current first DNS.
     */
    fun getDns1(): String?

    /**
     * Retrieve the current second DNS.
     *
     * @return The current second DNS.
     */
    fun getDns2(): String?

    /**
     * Retrieve whether or not Wifi is using a hidden SSID.
     *
     * @return Whether or not Wifi is using a hidden SSID.
     */
    fun getHiddenSsid(): Boolean?

    /**
     * Get the [CellularNetworkInfo].
     *
     * @param refreshData Whether to refresh from Cell Info Location.
     * @return The [CellularNetworkInfo].
     */
    fun getCellularNetworkInfo(refreshData: Boolean): CellularNetworkInfo?

    /**
     * Retrieve the Cellular Network Strength (RSRP) using the Cellular Info Location.
     *
     * @param refreshData Whether to refresh from Cell Info Location.
     * @return The Cellular Network Strength (RSRP) if location is available, otherwise null.
     */
    fun getCellularNetworkStrength(refreshData: Boolean): Int?

    /**
     * Provide a string representing the technology currently used
     * for a mobile data connection, where applicable.
     *
     * @return a string representing the mobile network type, where applicable i.e. 4G or 5G
     */
    fun getCellularTechnology(): String
}
