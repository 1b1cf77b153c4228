/*
 * Reads the device's cell list from TelephonyManager and turns one chosen cell into a tower
 * identifier, a network info object or a signal strength in dBm. All three getters go through
 * currentCellInfo, passing one lambda for an NR cell and one for any other cell type. Nothing is
 * cached, so every call queries the telephony service again.
 */
package com.calvevik.android.model.state.impl

import android.annotation.SuppressLint
import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.TelephonyManager

import androidx.annotation.VisibleForTesting

import com.calvevik.android.extensions.toCellularNetworkInfo
import com.calvevik.android.model.state.CellularNetworkInfo
import com.calvevik.android.model.state.ICellStatus
import com.calvevik.android.model.state.IPermissionProvider

import kotlin.math.absoluteValue

class CellStatus(
    val telephonyManager: TelephonyManager,
    val permissionProvider: IPermissionProvider
) : ICellStatus {

    /**
     * True when the NR cell is registered or is the primary or secondary serving cell; such a cell
     * is taken before any stronger but unused one.
     */
    private fun isUsed(nr: CellInfoNr): Boolean {
        return nr.isRegistered || nr.cellConnectionStatus == CellInfo.CONNECTION_PRIMARY_SERVING || nr.cellConnectionStatus == CellInfo.CONNECTION_SECONDARY_SERVING
    }

    /**
     * Returns null without location permission or when the cell list is null. The NR branch runs
     * only when useNr is set and sdkVersion is at least Q; sdkVersion defaults to the running SDK,
     * so tests can force either path. Whatever a lambda returns, null included, ends the search.
     */
    @VisibleForTesting
    @SuppressLint("MissingPermission")
    fun <Return> currentCellInfo(
        useNr: Boolean,
        nrAction: (CellInfoNr) -> Return?,
        infoAction: (CellInfo) -> Return?,
        sdkVersion: Int = Build.VERSION.SDK_INT,
    ): Return? {
        if (!permissionProvider.isLocationPermissionGranted()) {
            return null
        }

        telephonyManager.allCellInfo?.apply {
            if (useNr && sdkVersion >= Build.VERSION_CODES.Q) {
                filterIsInstance<CellInfoNr>().let { nrList ->
                    // If we have a registered or serving NR cell, use that.
                    nrList.filter { isUsed(it) }.forEach { return nrAction(it) }

                    // Otherwise return the NR cell with the strongest signal.
                    val strongest =
                        nrList.maxByOrNull {
                            -(it.cellSignalStrength as CellSignalStrengthNr).ssRsrp.absoluteValue
                        }
                    // The sort key is minus the absolute RSRP, so the value closest to zero wins:
                    // -85 dBm beats -110 dBm. An empty NR list gives null here and falls through
                    // to the registered-cell scan.
                    strongest?.let { return nrAction(it) }
                }
            }

            // Takes the first registered cell in list order. When useNr is false, a registered NR
            // cell lands here, and each getter's else branch maps it to null.
            forEach {
                if (it.isRegistered) {
                    return infoAction(it)
                }
            }
        }
        return null
    }

    /**
     * Joins area code and cell id with a dash, e.g. TAC 1234 and NCI 5678 give "1234-5678"; CDMA
     * yields only the base station id.
     */
    @SuppressLint("MissingPermission")
    override fun getCellTowerIdentifier(useNr: Boolean): String? = currentCellInfo(useNr, { cell ->
        (cell.cellIdentity as CellIdentityNr).let { "${it.tac}-${it.nci}" }
    }, { cell ->
        when(cell) {
            is CellInfoLte -> "${cell.cellIdentity.tac}-${cell.cellIdentity.ci}"
            is CellInfoWcdma -> "${cell.cellIdentity.lac}-${cell.cellIdentity.cid}"
            is CellInfoGsm -> "${cell.cellIdentity.lac}-${cell.cellIdentity.cid}"
            is CellInfoCdma -> "${cell.cellIdentity.basestationId}"
            else -> null
        }
    })

    @SuppressLint("MissingPermission")
    override fun getCellularNetworkInfo(useNr: Boolean): CellularNetworkInfo? = currentCellInfo(useNr, { nr ->
        nr.toCellularNetworkInfo()
    }, { cell ->
        when(cell) {
            is CellInfoLte -> cell.toCellularNetworkInfo()
            is CellInfoWcdma -> cell.toCellularNetworkInfo()
            is CellInfoGsm -> cell.toCellularNetworkInfo()
            is CellInfoCdma -> cell.toCellularNetworkInfo()
            else -> null
        }
    })

    @SuppressLint("MissingPermission")
    override fun getCellularNetworkStrength(useNr: Boolean): Int? = currentCellInfo(useNr, {nr ->
        nr.cellSignalStrength.dbm
    }, { cell ->
        when(cell) {
            is CellInfoLte -> cell.cellSignalStrength.dbm
            is CellInfoWcdma -> cell.cellSignalStrength.dbm
            is CellInfoGsm -> cell.cellSignalStrength.dbm
            is CellInfoCdma -> cell.cellSignalStrength.dbm
            else -> null
        }
    })
}
