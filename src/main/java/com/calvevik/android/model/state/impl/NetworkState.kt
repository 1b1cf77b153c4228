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

    override val connectionType: String get() = connectivityStatus.connectionType

    override val cellularTechnology: String get() = connectivityStatus.getCellularTechnology(telephonyStatus)

    override suspend fun fetchCellularTechnology(): String = if (telephonyStatus.isNrConnected()) "5g" else cellularTechnology

    override fun getCellularNetworkStrength(isDualMode: Boolean): Int? {
        return cellStatus.getCellularNetworkStrength(isDualMode = isDualMode)
    }

    override fun hasSimCard() = telephonyStatus.hasSimCard()

    override val networkInformation: Network
        get() = Network(networkState, subType, subTypeName, type, getIsAvailable(), getIsConnected(), getIsConnectedOrConnecting(), getIsFailOver(), getIsRoaming())

    override suspend fun fetchNetworkInformation(): Network {
        return Network(networkState, fetchSubType(), fetchSubTypeName(), type, getIsAvailable(), getIsConnected(), getIsConnectedOrConnecting(), getIsFailOver(), getIsRoaming())
    }

    override val dhcpInformation: Dhcp get() = Dhcp(dns1, dns2, gateway, ipAddress, leaseDuration, netMask, serverAddress)

    override suspend fun fetchTelephonyInformation(): Telephony = telephonyStatus.fetchTelephonyInformation(connectivityStatus)

    override val telephonyInformation: Telephony
        get() = runBlocking {
            val technology = fetchCellularTechnology()
            val isNrConnected = telephonyStatus.isNrConnected()
            Telephony(
                connectionType,
                technology,
                simCountryCode,
                simNetworkCode,
                simOperatorName,
                cellularCountryCode,
                cellularNetworkCode,
                cellularOperatorName,
                getCellularNetworkInfo(isDualMode = isNrConnected)
            )
        }

    override fun getCellTowerIdentifier(isDualMode: Boolean): String {
        return cellStatus.getCellTowerIdentifier(isDualMode = isDualMode)
    }

    override val wifiInformation: Wifi
        get() {
            return Wifi(wifiFrequency, hiddenSsid, linkSpeed, networkId, rssi, ssid, supplicantState)
        }

    override val typeName: String
        get() {
            return when (netWorkConnectionType) {
                ConnectivityManager.TYPE_MOBILE -> "mobile"
                ConnectivityManager.TYPE_WIFI -> "wi-fi"
                else -> {
                    ""
                }
            }
        }

    override val netWorkConnectionType: Int get() = connectivityStatus.netWorkConnectionType

    override val networkState: String? get() = connectivityStatus.activeNetwork?.state?.name?.lowercase(Locale.getDefault())

    override val type: String get() = if (connectivityStatus.activeNetwork?.type == ConnectivityManager.TYPE_WIFI) "mobile" else "mobile_wifi"

    override fun getIsAvailable(): Boolean? = connectivityStatus.activeNetwork?.isAvailable

    override fun getIsConnected(): Boolean? = connectivityStatus.activeNetwork?.isConnected

    override fun getIsConnectedOrConnecting(): Boolean? = connectivityStatus.activeNetwork?.isConnectedOrConnecting

    override fun getIsFailOver(): Boolean? = connectivityStatus.activeNetwork?.isFailover

    override fun getIsRoaming(): Boolean? = connectivityStatus.getIsRoaming()

    override val networkType: String?
        get() = connectivityStatus.activeNetwork?.subtype?.let { networkTypeHumanMap[it] }

    override val subType: Int? get() = connectivityStatus.activeNetwork?.subtype

    override suspend fun fetchSubType(): Int? {
        return if (telephonyStatus.isNrConnected()) NETWORK_TYPE_NR else subType
    }

    override val subTypeName: String? get() = connectivityStatus.activeNetwork?.subtypeName

    override suspend fun fetchSubTypeName(): String? {
        return if (telephonyStatus.isNrConnected()) "NR" else subTypeName
    }

    var wifiManager: WifiManager? = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    override val dns1: String? get() = wifiManager?.dhcpInfo?.dns1?.toIpString()

    override val dns2: String? get() = wifiManager?.dhcpInfo?.dns2?.toIpString()

    override val gateway: String? get() = wifiManager?.dhcpInfo?.gateway?.toIpString()

    override val hiddenSsid: Boolean? get() = wifiManager?.connectionInfo?.hiddenSSID

    override val ipAddress: String? get() = wifiManager?.dhcpInfo?.ipAddress?.toIpString()

    override fun getIsWifiEnabled(): Boolean? = wifiManager?.isWifiEnabled

    override val leaseDuration: Int? get() = wifiManager?.dhcpInfo?.leaseDuration

    override val linkSpeed: Int? get() = wifiManager?.connectionInfo?.linkSpeed

    override val netMask: String? get() = wifiManager?.dhcpInfo?.netmask?.toIpString()

    override val networkId: Int? get() = wifiManager?.connectionInfo?.networkId

    override val rssi: Int? get() = wifiManager?.connectionInfo?.rssi

    override val serverAddress: String? get() = wifiManager?.dhcpInfo?.serverAddress?.toIpString()

    override val ssid: String
        get() {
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

    override val supplicantState: String?
        get() {
            return wifiManager?.connectionInfo?.supplicantState?.name?.lowercase(Locale.getDefault())
        }

    private val simCountryCode: String get() = telephonyStatus.simCountryCode
    private val simNetworkCode: String get() = telephonyStatus.simNetworkCode
    private val simOperatorName: String get() = telephonyStatus.simOperatorName

    private val cellularCountryCode: String get() = telephonyStatus.cellularCountryCode
    private val cellularNetworkCode: String get() = telephonyStatus.cellularNetworkCode
    private val cellularOperatorName: String get() = telephonyStatus.cellularOperatorName

    override fun getIsMobileDataEnabled(): Boolean? {
        return when {
            hasSimCard() -> connectivityStatus.getIsMobileDataEnabled()
            else -> false
        }
    }

    override fun getIsAirplaneModeEnabled(): Boolean? =
        Settings.System.getInt(context.applicationContext.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    override fun getCellularNetworkInfo(isDualMode: Boolean): CellularNetworkInfo {
        return cellStatus.getCellularNetworkInfo(isDualMode = isDualMode)
    }

    override val wifiFrequency: Int? get() = wifiManager?.connectionInfo?.frequency

    override val isConnected: Boolean get() = connectivityStatus.isConnected

    override val isConnectedEthernet: Boolean get() = connectivityStatus.isConnectedEthernet

    override val isConnectedMobile: Boolean get() = connectivityStatus.isConnectedMobile

    override val isConnectedWifi: Boolean get() = connectivityStatus.isConnectedWifi

}
