/*
 * Builds the SDK's state, storage and network components from an Android context, then starts
 * background jobs on the IO dispatcher. Construction wires the connectivity and telephony services
 * into a network state, creates the local store, device state, cache storage and a metrics
 * submitter, and picks up a listener if the given context implements one. If the store reports an
 * incomplete installation, a device registration request is sent in the background. After that the
 * cache manager is created, the radio is poked and the remaining cached results are submitted.
 * Flushed cache items reach the listener through onCacheItemFlushed.
 */
package com.calvevik.android

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.calvevik.android.model.cache.IResultCacheManager
import com.calvevik.android.model.cache.IResultCacheStorage
import com.calvevik.android.model.cache.impl.ResultCacheManager
import com.calvevik.android.model.cache.impl.ResultCacheStorage
import com.calvevik.android.model.dto.Result
import com.calvevik.android.model.dto.request.RegisterDeviceRequest
import com.calvevik.android.model.interactor.impl.RegisterDeviceInteractor
import com.calvevik.android.model.interactor.impl.SubmitMetricsInteractor
import com.calvevik.android.model.metric.TestResults
import com.calvevik.android.model.state.ICellStatus
import com.calvevik.android.model.state.IConnectivityStatus
import com.calvevik.android.model.state.IDeviceState
import com.calvevik.android.model.state.IInternalNetworkState
import com.calvevik.android.model.state.ILocalStore
import com.calvevik.android.model.state.INetworkState
import com.calvevik.android.model.state.IPermissionProvider
import com.calvevik.android.model.state.ITelephonyStatus
import com.calvevik.android.model.state.impl.DeviceState
import com.calvevik.android.model.state.impl.LocalStore
import com.calvevik.android.model.state.impl.NetworkState
import com.calvevik.android.network.IRadioTrigger
import com.calvevik.android.network.client.MetricApiClient
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SKSdk @JvmOverloads constructor(
        context: Context,
        val panelId: Int,
        val anonymise: Boolean = false,
        val source: String? = null
) : IResultCacheManager.Listener {

    /**
     * Receives each cache item the SDK reports as flushed; it is attached only when the context
     * passed to the constructor implements it.
     */
    interface Listener {

        fun onCacheItemFlushed(results: TestResults)
    }

    companion object {

        const val CACHE_FILE_NAME = "sk-result-cache-file.ser"

        private val tag = SKSdk::class.java.simpleName
    }

    val context: Context

    var version = 1
    val store: ILocalStore
    val deviceState: IDeviceState
    internal val internalNetworkState: IInternalNetworkState
    val networkState: INetworkState
    internal val cacheStorage: IResultCacheStorage
    internal val metricsInteractor: SubmitMetricsInteractor
    internal val cacheManager: ResultCacheManager
    internal val radioTrigger: IRadioTrigger

    private var listener: SKSdk.Listener? = null

    init {
        // Only this field holds the application context; the later steps in this block use the
        // constructor's context parameter as given.
        this.context = context.applicationContext

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val connectivityStatus = IConnectivityStatus.newInstance(connectivityManager)
        val permissionProvider = IPermissionProvider.newInstance(context)
        val cellStatus = ICellStatus.newInstance(telephonyManager, permissionProvider)
        val telephonyStatus = ITelephonyStatus.newInstance(telephonyManager, cellStatus)

        this.store = LocalStore(context)
        this.deviceState = DeviceState(context)
        this.internalNetworkState = NetworkState(context, connectivityStatus, telephonyStatus, cellStatus)
        // The same object is exposed twice: through the internal interface for SDK code and
        // through the public one for callers.
        this.networkState = internalNetworkState

        this.cacheStorage = ResultCacheStorage(context)
        this.metricsInteractor = SubmitMetricsInteractor(MetricApiClient())
        this.listener = context as? Listener
        this.radioTrigger = IRadioTrigger.newInstance(connectivityStatus)

        // Registration runs only when the store explicitly reports an incomplete installation
        if (store.installationComplete() == false) {
            manageFirstLaunch()
        }

        this.cacheManager = ResultCacheManager(this)

        pokeRadio()
        // This call must stay after the cacheManager assignment, because the launched coroutine
        // reads that field.
        flushCache()
    }

    /**
     * Submits leftover cached results in the background, passing this SDK, which implements the
     * cache manager's listener interface.
     */
    private fun flushCache() {
        GlobalScope.launch(Dispatchers.IO) {
            cacheManager.submitRemaining(this@SKSdk)
        }
    }

    /**
     * A fresh UUID is made on each call. It is stored, along with the agent ID and the completed
     * flag, only after a success with a non-empty agentID. Errors and exceptions store nothing, so
     * the next construction retries with a new UUID.
     */
    private fun manageFirstLaunch() {
        val registerDeviceInteractor = RegisterDeviceInteractor(MetricApiClient())
        val uniqueIdentifier = UUID.randomUUID().toString()

        GlobalScope.launch(Dispatchers.IO) {
            val deviceRequest = RegisterDeviceRequest(
                    panelId = panelId,
                    operatingSystemVersion = deviceState.getOperatingSystemVersion(),
                    operatorCode = if (deviceState.getCarrierCode().isNullOrEmpty()) "-1" else deviceState.getCarrierCode(),
                    operatorName = if (deviceState.getCarrierName().isNullOrEmpty()) "-1" else deviceState.getCarrierName(),
                    manufacturer = deviceState.getDeviceManufacturer(),
                    model = deviceState.getDeviceModel(),
                    deviceId = uniqueIdentifier
            )

            when (val result = registerDeviceInteractor.registerDevice(deviceRequest)) {
                is Result.Success -> {
                    val agentId = result.body?.agentID
                    if (!agentId.isNullOrEmpty()) {
                        store.putUniqueIdentifier(uniqueIdentifier)
                        store.putAgentIdentifier(agentId)
                        store.putInstallationComplete(true)
                    }
                }

                is Result.Error -> {
                }

                is Result.Exception -> {
                }
            }
        }
    }

    private fun pokeRadio() {
        GlobalScope.launch(Dispatchers.IO) {
            radioTrigger.poke()
        }
    }

    /**
     * Forwards to the listener when one was found; with none, the results are dropped.
     */
    override fun onCacheItemFlushed(results: TestResults) {
        listener?.onCacheItemFlushed(results)
    }
}
