package com.calvevik.android.model.state

import android.telephony.TelephonyManager

import com.calvevik.android.model.metric.environment.Telephony
import com.calvevik.android.model.state.impl.TelephonyStatus

/**
 * fetchTelephonyInformation receives the connectivity status as an argument instead of holding it.
 * cachedNetworkType is writable, so the last known type can be kept when signal loss would
 * otherwise report an unknown type.
 */
interface ITelephonyStatus {

    /**
     * Retrieves the [Telephony] information.
     *
     * @return ":" if not available
     */
    suspend fun fetchTelephonyInformation(connectivityStatus: IConnectivityStatus): Telephony

    /**
     * Does the device have Sim Card
     *
     * @return true if has Sim Card
     */
    fun hasSimCard(): Boolean

    /**
     * Retrieves the Sim Mobile Country Code.
     *
     * @return "" if not available
     */
    fun getSimCountryCode(): String?
    fun getSimNetworkCode(): String?
    fun getSimOperatorName(): String?

    /**
     * Retrieves the Mobile Country Code. (MCC)
     *
     * @return null if not connected to a network
     */
    fun getCellularCountryCode(): String?

    /**
     * Retrieves the Mobile Network Code. (MNC)
     *
     * @return null if not connected to a network
     */
    fun getCellularNetworkCode(): String?

    /**
     * Retrieve whether or not the current network is a 5G connection.
     *
     * 5G New Radio SA
     *
     * @return whether or not the current network is a 5G connection.
     */
    suspend fun isNrConnected(): Boolean

    /**
     * Retrieves the Carrier Name.
     *
     * @return ":" if not available
     */
    fun getCellularOperatorName(): String?

    /**
     * Get the cached Network Type.
     *
     * Designed to prevent Network Type reverting to "Unknown" when signal quality is lost.
     */
    var cachedNetworkType: Int

    companion object {
        /**
         * TelephonyStatus needs an ICellStatus, so create that first, for example with
         * ICellStatus.newInstance.
         */
        fun newInstance(telephonyManager: TelephonyManager, cellStatus: ICellStatus): ITelephonyStatus {
            return TelephonyStatus(telephonyManager, cellStatus)
        }
    }


}
