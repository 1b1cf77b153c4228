/*
 * Gathers connectivity, telephony, Wi-Fi and DHCP details into the Network, Telephony, Wifi and
 * Dhcp records by delegating to the injected connectivity, telephony and cell status objects and
 * to the system Wi-Fi manager. The getters hold no cached results: each one reads the active
 * network, the telephony status or the Wi-Fi manager at call time, so a composite record is built
 * from several separate reads rather than one snapshot. The suspend fetch variants differ from
 * their get counterparts by first asking whether NR is connected and, if it is, reporting 5G/NR
 * values in place of what the active network reports. getTelephonyInformation enters that suspend
 * path through runBlocking, so it blocks its caller until the NR check and lookups finish.
 */
package com.calvevik.android.model.state.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_GSM
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import com.calvevik.android.extensions.toIpString
import com.calvevik.android.model.metric.environment.Dhcp
import com.calvevik.android.model.metric.environment.Network
import com.calvevik.android.model.metric.environment.Telephony
import com.calvevik.android.model.metric.environment.Wifi
import com.calvevik.android.model.state.CellularNetworkInfo
import com.calvevik.android.model.state.ICellStatus
import com.calvevik.android.model.state.IConnectivityStatus
import com.calvevik.android.model.state.IInternalNetworkState
import com.calvevik.android.model.state.ITelephonyStatus
import java.util.Locale
import kotlinx.coroutines.runBlocking

class NetworkState(
    val context: Context,
    val connectivityStatus: IConnectivityStatus,
    val telephonyStatus: ITelephonyStatus,
    val cellStatus: ICellStatus
) : IInternalNetworkState {

    companion object {
        /**
         * Maps TelephonyManager network-type constants to short display names, grouped by
         * generation in the comments below. getNetworkType looks up the active network's subtype
         * here, so a subtype equal to NETWORK_TYPE_LTE yields "LTE". The value 0 maps to
         * "UNKNOWN", so only codes absent from this map give null.
         */
        val networkTypeHumanMap: Map<Int, String> = mapOf(
            // network type in 2g ( 2g )
            NETWORK_TYPE_1xRTT to "1xRTT",
            NETWORK_TYPE_CDMA to "CDMA",
            NETWORK_TYPE_EDGE to "EDGE",
            NETWORK_TYPE_GPRS to "GPRS",
            NETWORK_TYPE_GSM to "GSM",
            NETWORK_TYPE_IDEN to "IDEN",

            // network type in 3g ( 3g )
            NETWORK_TYPE_EHRPD to "EHRPD",
            NETWORK_TYPE_EVDO_0 to "EVDO-0",
            NETWORK_TYPE_EVDO_A to "EVDO-A",
            NETWORK_TYPE_EVDO_B to "EVDO-B",
            NETWORK_TYPE_HSDPA to "HSDPA",
            NETWORK_TYPE_HSPA to "HSPA",
            NETWORK_TYPE_HSPAP to "HSPAP",
            NETWORK_TYPE_HSUPA to "HSUPA",
            NETWORK_TYPE_IWLAN to "IWLAN",
            NETWORK_TYPE_TD_SCDMA to "TD-SCDMA",
            NETWORK_TYPE_UMTS to "UMTS",

            // network type in 4g ( 4g )
            NETWORK_TYPE_LTE to "LTE",

            // network type in 5g ( 5g )
            NETWORK_TYPE_NR to "NR",
            0 to "UNKNOWN"

        )
    }

    override fun getConnectionType(): String? = connectivityStatus.getConnectionType()

    override fun getCellularTechnology(): String = connectivityStatus.getCellularTechnology(telephonyStatus)

    /**
     * The "5g" label comes only from this NR check; when NR is not connected the answer is
     * whatever getCellularTechnology reports through the connectivity status.
     */
    override suspend fun fetchCellularTechnology(): String = if (telephonyStatus.isNrConnected()) "5g" else getCellularTechnology()

    override fun getCellularNetworkStrength(isDualMode: Boolean): Int? {
        return cellStatus.getCellularNetworkStrength(isDualMode)
    }

    override fun hasSimCard() = telephonyStatus.hasSimCard()

    /**
     * Every argument queries the active network on its own, so the fields are read one after
     * another rather than from a single network object.
     */
    override fun getNetworkInformation(): Network = Network(getNetworkState(), getSubType(), getSubTypeName(), getType(), getIsAvailable(), getIsConnected(), getIsConnectedOrConnecting(), getIsFailOver(), getIsRoaming())

    /**
     * Same fields as getNetworkInformation except subtype and subtype name, which go through the
     * NR-aware fetch variants and so report NETWORK_TYPE_NR and "NR" while NR is connected.
     */
    override suspend fun fetchNetworkInformation(): Network {
        return Network(getNetworkState(), fetchSubType(), fetchSubTypeName(), getType(), getIsAvailable(), getIsConnected(), getIsConnectedOrConnecting(), getIsFailOver(), getIsRoaming())
    }

    /**
     * All values come from wifiManager.dhcpInfo, so every field is null when the manager or its
     * DHCP info is null.
     */
    override fun getDhcpInformation(): Dhcp = Dhcp(getDns1(), getDns2(), getGateway(), getIpAddress(), getLeaseDuration(), getNetMask(), getServerAddress())

    override suspend fun fetchTelephonyInformation(): Telephony = telephonyStatus.fetchTelephonyInformation(connectivityStatus)

    /**
     * isNrConnected is asked twice, once inside fetchCellularTechnology and once here; the second
     * answer is what selects dual-mode cell info, so an NR connection means
     * getCellularNetworkInfo(true).
     */
    override fun getTelephonyInformation(): Telephony = runBlocking {
            val technology = fetchCellularTechnology()
            val isNrConnected = telephonyStatus.isNrConnected()
            Telephony(
                getConnectionType(),
                technology,
                simCountryCode,
                simNetworkCode,
                simOperatorName,
                cellularCountryCode,
                cellularNetworkCode,
                cellularOperatorName,
                getCellularNetworkInfo(isNrConnected)
            )
        }

    override fun getCellTowerIdentifier(isDualMode: Boolean): String? {
        return cellStatus.getCellTowerIdentifier(isDualMode)
    }

    override fun getWifiInformation(): Wifi {
            return Wifi(getWifiFrequency(), getHiddenSsid(), getLinkSpeed(), getNetworkId(), getRssi(), getSsid(), getSupplicantState())
        }

    /**
     * Only the mobile and Wi-Fi codes get a label; any other code, such as
     * ConnectivityManager.TYPE_ETHERNET, yields an empty string rather than null.
     */
    override fun getTypeName(): String {
            return when (getNetWorkConnectionType()) {
                ConnectivityManager.TYPE_MOBILE -> "mobile"
                ConnectivityManager.TYPE_WIFI -> "wi-fi"
                else -> {
                    ""
                }
            }
        }

    override fun getNetWorkConnectionType(): Int = connectivityStatus.getNetWorkConnectionType()

    /**
     * Lowercases the NetworkInfo.State name, for example CONNECTED becomes "connected"; null when
     * there is no active network.
     */
    override fun getNetworkState(): String? = connectivityStatus.getActiveNetwork()?.state?.name?.lowercase(Locale.getDefault())

    /**
     * Returns "mobile_wifi" only when the active network's type is Wi-Fi; no active network or any
     * other type gives "mobile".
     */
    override fun getType(): String = if (connectivityStatus.getActiveNetwork()?.type == ConnectivityManager.TYPE_WIFI) "mobile_wifi" else "mobile"

    override fun getIsAvailable(): Boolean? = connectivityStatus.getActiveNetwork()?.isAvailable

    override fun getIsConnected(): Boolean? = connectivityStatus.getActiveNetwork()?.isConnected

    override fun getIsConnectedOrConnecting(): Boolean? = connectivityStatus.getActiveNetwork()?.isConnectedOrConnecting

    override fun getIsFailOver(): Boolean? = connectivityStatus.getActiveNetwork()?.isFailover

    override fun getIsRoaming(): Boolean? = connectivityStatus.getIsRoaming()

    /**
     * Null both when there is no active network and when its subtype is not a key of
     * networkTypeHumanMap.
     */
    override fun getNetworkType(): String? = connectivityStatus.getActiveNetwork()?.subtype?.let { networkTypeHumanMap[it] }

    override fun getSubType(): Int? = connectivityStatus.getActiveNetwork()?.subtype

    override suspend fun fetchSubType(): Int? {
        // On NR this reports NETWORK_TYPE_NR regardless of the subtype the active network
        // currently advertises.
        return if (telephonyStatus.isNrConnected()) NETWORK_TYPE_NR else getSubType()
    }

    override fun getSubTypeName(): String? = connectivityStatus.getActiveNetwork()?.subtypeName

    override suspend fun fetchSubTypeName(): String? {
        return if (telephonyStatus.isNrConnected()) "NR" else getSubTypeName()
    }

    /**
     * Looked up once at construction from the application context; every Wi-Fi and DHCP getter
     * below reads through it with safe calls, so each returns null while it is null.
     */
    var wifiManager: WifiManager? = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * DhcpInfo holds addresses as packed ints; toIpString turns each into its text form here and
     * in the other address getters.
     */
    override fun getDns1(): String? = wifiManager?.dhcpInfo?.dns1?.toIpString()

    override fun getDns2(): String? = wifiManager?.dhcpInfo?.dns2?.toIpString()

    override fun getGateway(): String? = wifiManager?.dhcpInfo?.gateway?.toIpString()

    override fun getHiddenSsid(): Boolean? = wifiManager?.connectionInfo?.hiddenSSID

    override fun getIpAddress(): String? = wifiManager?.dhcpInfo?.ipAddress?.toIpString()

    override fun getIsWifiEnabled(): Boolean? = wifiManager?.isWifiEnabled

    override fun getLeaseDuration(): Int? = wifiManager?.dhcpInfo?.leaseDuration

    override fun getLinkSpeed(): Int? = wifiManager?.connectionInfo?.linkSpeed

    override fun getNetMask(): String? = wifiManager?.dhcpInfo?.netmask?.toIpString()

    override fun getNetworkId(): Int? = wifiManager?.connectionInfo?.networkId

    override fun getRssi(): Int? = wifiManager?.connectionInfo?.rssi

    override fun getServerAddress(): String? = wifiManager?.dhcpInfo?.serverAddress?.toIpString()

    /**
     * A quoted SSID such as "\"Home\"" becomes "Home", an unquoted one is returned unchanged, and
     * a missing connection info or SSID gives "" instead of null.
     */
    override fun getSsid(): String {
            // Strip the surrounding double quotes from the SSID
            return wifiManager?.connectionInfo?.ssid?.let { s ->
                when {
                    s.startsWith("\"") && s.endsWith("\"") -> {
                        s.substring(1, (s.length - 1))
                    }
                    else -> s
                }
            } ?: ""
        }

    override fun getSupplicantState(): String? {
            // Lowercases the SupplicantState name, so COMPLETED becomes "completed".
            return wifiManager?.connectionInfo?.supplicantState?.name?.lowercase(Locale.getDefault())
        }

    /**
     * These are computed getters with no backing field, so each access asks telephonyStatus again.
     */
    private val simCountryCode: String? get() = telephonyStatus.getSimCountryCode()
    private val simNetworkCode: String? get() = telephonyStatus.getSimNetworkCode()
    private val simOperatorName: String? get() = telephonyStatus.getSimOperatorName()

    private val cellularCountryCode: String? get() = telephonyStatus.getCellularCountryCode()
    private val cellularNetworkCode: String? get() = telephonyStatus.getCellularNetworkCode()
    private val cellularOperatorName: String? get() = telephonyStatus.getCellularOperatorName()

    /**
     * Without a SIM card the answer is false without consulting the connectivity status; with one,
     * it may still be null if the connectivity status returns null.
     */
    override fun getIsMobileDataEnabled(): Boolean? {
        return when {
            hasSimCard() -> connectivityStatus.getIsMobileDataEnabled()
            else -> false
        }
    }

    /**
     * Reads the airplane-mode setting as an int with a default of 0 when it is absent; any nonzero
     * value counts as enabled, so the result is never null despite the nullable return type.
     */
    override fun getIsAirplaneModeEnabled(): Boolean? =
        Settings.System.getInt(context.applicationContext.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    /**
     * isDualMode is passed through unchanged; getTelephonyInformation supplies the NR connection
     * state here.
     */
    override fun getCellularNetworkInfo(isDualMode: Boolean): CellularNetworkInfo? {
        return cellStatus.getCellularNetworkInfo(isDualMode)
    }

    override fun getWifiFrequency(): Int? = wifiManager?.connectionInfo?.frequency

    override fun isConnected(): Boolean = connectivityStatus.isConnected()

    override fun isConnectedEthernet(): Boolean = connectivityStatus.isConnectedEthernet()

    override fun isConnectedMobile(): Boolean = connectivityStatus.isConnectedMobile()

    override fun isConnectedWifi(): Boolean = connectivityStatus.isConnectedWifi()

}
