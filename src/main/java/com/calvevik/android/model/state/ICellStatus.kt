package com.calvevik.android.model.state

import android.telephony.TelephonyManager

import com.calvevik.android.model.state.impl.CellStatus

/**
 * Every getter takes refreshData. A null return means the value could not be determined for the
 * current cell.
 */
interface ICellStatus {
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
     * Retrieve the Cell Info Location's unique identifier.
     *
     * @param refreshData Whether to refresh from Cell Info Location.
     * @return The unique identifier of the cell tower
     * corresponding for the CellInfo -
     * this will depend on the type of CellInfo, so can be from [CellInfoNr], [CellInfoLte],
     * [CellInfoGsm], [CellInfoWcdma] & [CellInfoCdma].
     */
    fun getCellTowerIdentifier(refreshData: Boolean): String?

    companion object {
        // Builds a new CellStatus on each call. It receives the permission provider, whose only
        // check is the location permission.
        fun newInstance(
            telephonyManager: TelephonyManager,
            permissionProvider: IPermissionProvider
        ): ICellStatus {
            return CellStatus(telephonyManager, permissionProvider)
        }
    }
}
