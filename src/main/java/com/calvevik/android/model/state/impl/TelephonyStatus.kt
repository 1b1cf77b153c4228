/*
 * Collects cellular and SIM details from the Android TelephonyManager into a Telephony metric.
 * fetchTelephonyInformation first suspends in isNrConnected until one service-state callback
 * arrives, which also refreshes cachedNetworkType. It then picks the technology label and gathers
 * operator codes and names through the getters. Every getter and the NR check return null or false
 * unless the SIM state is READY. The operator getters split the numeric operator string into its
 * first three characters and the remainder.
 */
package com.calvevik.android.model.state.impl

import android.annotation.SuppressLint
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import com.calvevik.android.model.metric.environment.Telephony
import com.calvevik.android.model.state.CellularNetworkInfo
import com.calvevik.android.model.state.ICellStatus
import com.calvevik.android.model.state.IConnectivityStatus
import com.calvevik.android.model.state.ITelephonyStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TelephonyStatus(private val telephonyManager: TelephonyManager,
                           private val cellStatus: ICellStatus
) : ITelephonyStatus {

  /**
   * Holds the data network type read at the last service-state callback; it stays 0, the value of
   * NETWORK_TYPE_UNKNOWN, until a callback arrives with a ready SIM.
   */
  override var cachedNetworkType: Int = 0

  companion object {
    const val NR_CONNECTED = "nrState=CONNECTED"
  }

  // The NR state is read from the ServiceState's string form
  private fun isNrAvailable(serviceState: ServiceState) =
      serviceState.toString().contains(NR_CONNECTED)

  @SuppressLint("MissingPermission")
  override suspend fun fetchTelephonyInformation(connectivityStatus: IConnectivityStatus): Telephony {
    // Awaited first, so cachedNetworkType is refreshed before this object is passed to
    // getCellularTechnology.
    val nrConnected = isNrConnected()
    // A connected NR state forces the label "5g"; otherwise the connectivity status decides.
    val networkType = when {
      nrConnected -> "5g"
      else -> connectivityStatus.getCellularTechnology(this)
    }
    val cellInfo = cellStatus.getCellularNetworkInfo(nrConnected)
    return Telephony(
        connectionType = connectivityStatus.getConnectionType(),
        cellularTechnology = networkType,
        simCountryCode = getSimCountryCode(),
        simNetworkCode = getSimNetworkCode(),
        simOperatorName = getSimOperatorName(),
        cellularCountryCode = getCellularCountryCode(),
        cellularNetworkCode = getCellularNetworkCode(),
        cellularOperatorName = getCellularOperatorName(),
        cellularNetworkInfo = cellInfo
    )
  }

  @SuppressLint("MissingPermission")
  override
  fun getCellularCountryCode(): String? {
    if (!hasSimCard())  return null
    val networkOperator = telephonyManager.networkOperator
    if (networkOperator.isEmpty()) return null
    // For an operator string "12345" this yields "123", and getCellularNetworkCode yields "45".
    return networkOperator.substring(0, 3)
  }

  @SuppressLint("MissingPermission")
  override
  fun getCellularNetworkCode(): String? {
    if (!hasSimCard())  return null
    val networkOperator = telephonyManager.networkOperator
    if (networkOperator.isEmpty()) return null
    return networkOperator.substring(3)
  }

  @SuppressLint("MissingPermission", "HardwareIds")
  override
  fun getCellularOperatorName(): String? {
    if (!hasSimCard())  return null
    return telephonyManager.networkOperatorName
  }

  @SuppressLint("MissingPermission")
  override
  fun getSimCountryCode(): String? {
    if (!hasSimCard())  return null
    val simOperator = telephonyManager.simOperator
    if (simOperator.isEmpty()) return null
    return simOperator.substring(0, 3)
  }

  @SuppressLint("MissingPermission")
  override
  fun getSimNetworkCode(): String? {
    if (!hasSimCard())  return null
    val simOperator = telephonyManager.simOperator
    if (simOperator.isEmpty()) return null
    return simOperator.substring(3)
  }

  @SuppressLint("MissingPermission", "HardwareIds")
  override
  fun getSimOperatorName(): String? {
    if (!hasSimCard())  return null
    return telephonyManager.simOperatorName
  }

  @SuppressLint("MissingPermission")
  override fun hasSimCard() = telephonyManager.simState == TelephonyManager.SIM_STATE_READY

  @SuppressLint("MissingPermission")
  override suspend fun isNrConnected(): Boolean {
    // Without a ready SIM no listener is registered and the result is false.
    if (!hasSimCard()) return false
    // The listener is built on the main thread so its callbacks have a Looper to be delivered on.
    return withContext(Dispatchers.Main){
      suspendCancellableCoroutine { continuation ->
        val listener = object : PhoneStateListener() {
          override fun onServiceStateChanged(serviceState: ServiceState) {
            // Unregisters at once so only the first service state after registration decides the
            // result.
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE)
            val isNrConnected = isNrAvailable(serviceState)
            cachedNetworkType = telephonyManager.dataNetworkType
            try {
              // Resumes only while the coroutine still waits; a late or repeated callback is
              // swallowed instead of failing.
              if (continuation.isActive) continuation.resume(isNrConnected)
            } catch (e: IllegalStateException) {}
            continuation.cancel()
          }
        }
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE)
      }
    }
  }
}
