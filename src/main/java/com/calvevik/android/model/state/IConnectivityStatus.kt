package com.calvevik.android.model.state

import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.calvevik.android.model.state.impl.ConnectivityStatus

/**
 * A view over ConnectivityManager. Nullable results mean the state is unknown or does not apply,
 * for example roaming on a non-mobile link.
 */
interface IConnectivityStatus {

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
     * Get the [NetworkInfo] of the active Network.
     *
     * @return The [NetworkInfo] of the active Network if available (can be null).
     */
    fun getActiveNetwork(): NetworkInfo?

    /**
     * Is the device currently roaming on a mobile carrier. Null of connection is not mobile.
     *
     * @return true if mobile connection is using roaming.
     */
    fun getIsRoaming(): Boolean?

    /**
     * Return whether if the current network is listed as metered
     */
    fun getNetWorkConnectionType(): Int

    /**
     * Provide a string representing the technology currently used
     * for a mobile data connection, where applicable.
     *
     * @param telephonyStatus The [ITelephonyStatus] instance.
     * @return a string representing the mobile network type,
     * where applicable i.e. 4G or 5G
     */
    fun getCellularTechnology(telephonyStatus: ITelephonyStatus): String


    /**
     * Shared labels, so callers compare against these constants instead of repeating the literals.
     */
    companion object {

        // 2g, 3g, etc. name constants for mobile data connection.
        const val NETWORK_CLASS_2G = "2g"
        const val NETWORK_CLASS_3G = "3g"
        const val NETWORK_CLASS_4G = "4g"
        const val NETWORK_CLASS_5G = "5g"
        const val NETWORK_CLASS_SIMLESS = "simless"

        // Network subtype value and name for 5G NR.
        const val NR_SUBTYPE = 20
        /**
         * Pairs with NR_SUBTYPE, whose value 20 equals TelephonyManager.NETWORK_TYPE_NR.
         */
        const val NR_SUBTYPE_NAME = "NR"

        /**
         * Builds a new ConnectivityStatus on each call; nothing is cached here.
         */
        fun newInstance(connectivityManager: ConnectivityManager): IConnectivityStatus {
            return ConnectivityStatus(connectivityManager)
        }
    }
}
