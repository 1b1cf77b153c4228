/*
 * Extension functions that turn each Android CellInfo subtype (NR, LTE, GSM, CDMA, WCDMA) into one
 * CellularNetworkInfo, labelled with a technology string. Each reads the identity and
 * signal-strength objects and passes them as positional arguments, with null in every slot the
 * technology lacks. Because of this, the argument order must match the constructor's parameter
 * order exactly. LTE, GSM and WCDMA branch on SDK level: from P they parse the string MCC/MNC, on
 * O they use the integer getters, and below O they use a shorter or sparser argument list.
 */
package com.calvevik.android.extensions

import android.os.Build
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import androidx.annotation.RequiresApi
import com.calvevik.android.model.state.CellularNetworkInfo
import kotlin.math.abs

/**
 * The two casts are needed because CellInfoNr exposes only the generic identity and
 * signal-strength types. Slot 14 takes the long NR cell identity, and slots 17 to 22 carry the CSI
 * and then the SS readings.
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun CellInfoNr.toCellularNetworkInfo(): CellularNetworkInfo {
    val id = this.cellIdentity as CellIdentityNr
    val ss = this.cellSignalStrength as CellSignalStrengthNr
    // -abs makes the SS RSRQ and RSRP non-positive whatever sign is reported, so both 95 and -95
    // become -95. A null MCC/MNC string gives null, while a non-numeric one throws
    // NumberFormatException. toInt drops leading zeros, so an MNC of "01" becomes 1.
    return CellularNetworkInfo(
        "NR",
        id.mccString?.toInt(),
        id.mncString?.toInt(),
        null, id.nrarfcn,
        null, null, null,
        ss.asuLevel, ss.dbm, ss.level, null, null,
        id.nci, id.pci, id.tac,
        ss.csiRsrq,
        ss.csiRsrp,
        ss.csiSinr,
        -abs(ss.ssRsrq), -abs(ss.ssRsrp), ss.ssSinr
    )
}

/**
 * From O on, this fills the frequency slot with earfcn and slots 17 to 19 with rsrq, rsrp and
 * rssnr. Below O, a 16-argument call passes no frequency or quality values.
 */
fun CellInfoLte.toCellularNetworkInfo(): CellularNetworkInfo {
    val cellId: CellIdentityLte = this.cellIdentity
    val cellSignalStrength = this.cellSignalStrength

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
        // ci is widened to Long to fit the slot where NR puts its long nci. cqi lands in slot 23,
        // after three nulls that stand where NR puts its SS values.
        return CellularNetworkInfo(
            "LTE",
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cellId.mccString?.toInt()
            } else {
                cellId.mcc
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cellId.mncString?.toInt()
            } else {
                cellId.mnc
            },
            null,
            cellId.earfcn,
            null,
            null,
            null,
            cellSignalStrength.asuLevel,
            cellSignalStrength.dbm,
            cellSignalStrength.level,
            cellSignalStrength.timingAdvance,
            null,
            cellId.ci.toLong(),
            cellId.pci,
            cellId.tac,
            cellSignalStrength.rsrq,
            cellSignalStrength.rsrp,
            cellSignalStrength.rssnr,
            null,
            null,
            null,
            cellSignalStrength.cqi
        )
    } else {
        // Before O, only identity, basic strength and timing advance are passed, so the later
        // parameters are left unset by this call.
        return CellularNetworkInfo(
            "LTE",
            cellId.mcc,
            cellId.mnc,
            null,
            null,
            null,
            null,
            null,
            cellSignalStrength.asuLevel,
            cellSignalStrength.dbm,
            cellSignalStrength.level,
            cellSignalStrength.timingAdvance,
            null,
            cellId.ci.toLong(),
            cellId.pci,
            cellId.tac
        )
    }
}

/**
 * In the O branch, bsic and cid fill slots 6 and 7, lac goes in slot 8 and timing advance in slot
 * 12. The pre-O branch nulls slots 4 to 7, keeps lac in slot 8 and puts cid, widened to Long, in
 * slot 14.
 */
fun CellInfoGsm.toCellularNetworkInfo(): CellularNetworkInfo {
    val cellId: CellIdentityGsm = this.cellIdentity
    val cellSignalStrength = this.cellSignalStrength

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return CellularNetworkInfo("GSM",
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cellId.mccString?.toInt()
            } else {
                cellId.mcc
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cellId.mncString?.toInt()
            } else {
                cellId.mnc
            },
            null,
            cellId.arfcn,
            cellId.bsic,
            cellId.cid,
            cellId.lac,
            cellSignalStrength.asuLevel,
            cellSignalStrength.dbm,
            cellSignalStrength.level,
            cellSignalStrength.timingAdvance)
    } else {
        return CellularNetworkInfo("GSM",
            cellId.mcc,
            cellId.mnc,
            null, null, null, null,
            cellId.lac,
            cellSignalStrength.asuLevel,
            cellSignalStrength.dbm,
            cellSignalStrength.level,
            null, null,
            cellId.cid.toLong())
    }

}

/**
 * CDMA has no MCC/MNC and no SDK branching. The base-station id takes slot 6, and twelve nulls
 * skip the GSM, LTE and NR fields. Slots 24 to 34 then carry location, network and system ids, and
 * the CDMA and EVDO readings.
 */
fun CellInfoCdma.toCellularNetworkInfo(): CellularNetworkInfo {
    val cellId: CellIdentityCdma = this.cellIdentity
    val cellSignalStrength = this.cellSignalStrength

    return CellularNetworkInfo(
        "CDMA",
        null, null, null,
        null,
        cellId.basestationId,
        null, null,
        cellSignalStrength.asuLevel,
        cellSignalStrength.dbm,
        cellSignalStrength.level,
        null, null, null, null, null, null, null, null, null, null, null, null,
        cellId.latitude,
        cellId.longitude,
        cellId.networkId,
        cellId.systemId,
        cellSignalStrength.cdmaEcio,
        cellSignalStrength.cdmaDbm,
        cellSignalStrength.cdmaLevel,
        cellSignalStrength.evdoDbm,
        cellSignalStrength.evdoEcio,
        cellSignalStrength.evdoLevel,
        cellSignalStrength.evdoSnr)
}

/**
 * The P/O split for MCC/MNC matches LTE, and the pre-O branch differs only by leaving uarfcn null.
 * Twenty-three nulls skip slots 12 to 34, so psc lands in slot 35.
 */
fun CellInfoWcdma.toCellularNetworkInfo(): CellularNetworkInfo {
    val cellId: CellIdentityWcdma = this.cellIdentity
    val cellSignalStrength = this.cellSignalStrength

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return CellularNetworkInfo(
            "WCDMA",
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cellId.mccString?.toInt()
            } else {
                cellId.mcc
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cellId.mncString?.toInt()
            } else {
                cellId.mnc
            },
            null,
            cellId.uarfcn,
            null,
            cellId.cid,
            cellId.lac,
            cellSignalStrength.asuLevel, cellSignalStrength.dbm, cellSignalStrength.level,
            null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            cellId.psc)
    } else {
        return CellularNetworkInfo(
            "WCDMA",
            cellId.mcc,
            cellId.mnc,
            null,
            null,
            null,
            cellId.cid,
            cellId.lac,
            cellSignalStrength.asuLevel, cellSignalStrength.dbm, cellSignalStrength.level,
            null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            cellId.psc)
    }
}
