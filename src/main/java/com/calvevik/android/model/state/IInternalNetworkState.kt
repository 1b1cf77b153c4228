package com.calvevik.android.model.state

import com.calvevik.android.model.metric.environment.Network
import com.calvevik.android.model.metric.environment.Telephony

/**
 * Adds suspend counterparts of getNetworkInformation and getTelephonyInformation, so they must be
 * called from a coroutine.
 */
interface IInternalNetworkState : INetworkState {

    /**
     * Retrieve the current Network information (name and subtype).
     *
     * @return The current Network information (name and subtype).
     */
    suspend fun fetchNetworkInformation(): Network

    /**
     * Retrieve the current telephony information.
     *
     * @return The current telephony information.
     */
    suspend fun fetchTelephonyInformation(): Telephony


}
