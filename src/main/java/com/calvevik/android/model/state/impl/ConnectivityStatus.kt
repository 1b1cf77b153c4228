/*
 * Answers connectivity questions from ConnectivityManager: which transport the active network
 * uses, whether it is roaming, whether mobile data is on, and which cellular generation is in use.
 * Most checks read NetworkCapabilities for the active network and test transport flags, treating
 * missing capabilities as not connected. getCellularTechnology combines getActiveNetwork with a
 * cached network type from an ITelephonyStatus when the live subtype is unknown. The class keeps
 * no state beyond the manager, so every call queries it again.
 */
package com.calvevik.android.model.state.impl

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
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

import com.calvevik.android.model.state.IConnectivityStatus
import com.calvevik.android.model.state.ITelephonyStatus

import java.lang.reflect.Method

class ConnectivityStatus(val connectivityManager: ConnectivityManager) : IConnectivityStatus {

    /**
     * With more than one network, scans them all and keeps the last one whose legacy type is
     * mobile, giving null if none is; with one or no network it reads the active network's info,
     * which may also be null.
     */
    override fun getActiveNetwork(): NetworkInfo? {
        var activeNetwork: NetworkInfo? = null

        if (connectivityManager.allNetworks.size > 1) {
            for (network in connectivityManager.allNetworks) {
                connectivityManager.getNetworkInfo(network)?.let {
                    if (it.type == ConnectivityManager.TYPE_MOBILE) {
                        activeNetwork = it;
                    }
                }
            }
        } else {
            activeNetwork = connectivityManager.getNetworkInfo(connectivityManager.activeNetwork)
        }

        return activeNetwork
    }

    /**
     * A subtype of 0 means no network or an unknown type, so the cached network type from status
     * is used instead. Codes map to generation labels, e.g. LTE or IWLAN give "4g"; anything
     * unmatched, 0 included, gives "simless".
     */
    @SuppressLint("MissingPermission")
    override fun getCellularTechnology(status: ITelephonyStatus): String {

        var subType = getActiveNetwork()?.subtype ?: 0

        if (subType == 0) {
            subType = status.cachedNetworkType
        }

        return when (subType) {
            //2G
            NETWORK_TYPE_GPRS,
            NETWORK_TYPE_EDGE,
            NETWORK_TYPE_CDMA,
            NETWORK_TYPE_1xRTT,
            NETWORK_TYPE_IDEN,
            NETWORK_TYPE_GSM -> "2g"
            //3G
            NETWORK_TYPE_UMTS,
            NETWORK_TYPE_EVDO_0,
            NETWORK_TYPE_EVDO_A,
            NETWORK_TYPE_HSDPA,
            NETWORK_TYPE_HSPA,
            NETWORK_TYPE_HSUPA,
            NETWORK_TYPE_EVDO_B,
            NETWORK_TYPE_EHRPD,
            NETWORK_TYPE_HSPAP,
            NETWORK_TYPE_TD_SCDMA -> "3g"
            //4G
            NETWORK_TYPE_LTE,
            NETWORK_TYPE_IWLAN,
            NETWORK_TYPE_LTE_CA -> "4g"
            //5G
            NETWORK_TYPE_NR -> "5g"
            else -> "simless"
        }

    }

    /**
     * Transport type: cell, wi-fi or null.
     */
    override fun getConnectionType(): String? {
        // Cellular is tested first, so a network reporting both cellular and Wi-Fi transports
        // counts as "cell".
        return when {
            isConnectedMobile() -> CONNECTION_TYPE_CELLULAR
            isConnectedWifi() -> CONNECTION_TYPE_WIFI
            else -> null
        }
    }

    /**
     * Looks up getMobileDataEnabled by reflection on the manager's runtime class and makes it
     * accessible before calling it; any exception, such as a missing method, yields false, while a
     * null class name or method yields null.
     */
    override fun getIsMobileDataEnabled(): Boolean? {
        return try {
            val c = connectivityManager::class.qualifiedName?.let { Class.forName(it) }
            val m: Method? = c?.getDeclaredMethod("getMobileDataEnabled")
            m?.isAccessible = true
            m?.invoke(connectivityManager) as Boolean?
        } catch (e: Exception) {
            false
        }
    }

    /**
     * From P on, roaming means the NOT_ROAMING capability is absent; earlier releases read the
     * NetworkInfo flag. With no active network either branch gives null, which the elvis turns
     * into false.
     */
    override fun getIsRoaming(): Boolean? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
                !it.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
            }
        } else {
            connectivityManager.activeNetworkInfo?.let {
                it.isRoaming
            }
        } ?: false
    }

    /**
     * Maps the active network's transport to a legacy ConnectivityManager type constant, checking
     * cellular, then Wi-Fi, then Ethernet; any other transport also maps to TYPE_WIFI. Returns -1
     * only when no capabilities are available.
     */
    override fun getNetWorkConnectionType(): Int {
        connectivityManager.also {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            networkCapabilities?.also {
                return when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityManager.TYPE_MOBILE
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityManager.TYPE_WIFI
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityManager.TYPE_ETHERNET
                    else -> ConnectivityManager.TYPE_WIFI
                }
            }
        }
        return -1
    }

    override fun isConnected(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // The inner return exits the function directly; only Wi-Fi, cellular or Ethernet count, so
        // a network with some other transport alone reports false.
        return networkCapabilities?.run {
            return (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } ?: false
    }

    override fun isConnectedEthernet(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ?: false
    }

    override fun isConnectedMobile(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            ?: false
    }

    override fun isConnectedWifi(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    /**
     * Labels returned by getConnectionType.
     */
    companion object {
        const val CONNECTION_TYPE_CELLULAR = "cell"
        const val CONNECTION_TYPE_WIFI = "wi-fi"

        // LTE carrier aggregation network type, hidden in the public SDK
        private const val NETWORK_TYPE_LTE_CA = 19
    }
}
