/*
 * Interface for waking the radio, with a factory that builds a RadioTrigger using its default
 * download service.
 */
package com.calvevik.android.network

import com.calvevik.android.model.state.IConnectivityStatus

interface IRadioTrigger {
  suspend fun poke()
  companion object {
    fun newInstance(connectivityStatus: IConnectivityStatus): IRadioTrigger = RadioTrigger(connectivityStatus = connectivityStatus)
  }
}
