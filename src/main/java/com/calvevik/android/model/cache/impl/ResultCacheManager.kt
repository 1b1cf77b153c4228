/*
 * Submits test results as metrics requests and keeps failed submissions in a local cache so they
 * can be retried later. Each submission builds a request from device information, metadata and
 * identity settings, awaits the interactor call and passes the outcome to manage. manage records
 * the returned test id and appends the results to storage when they must be retried.
 * submitRemaining later pops each cached item and resubmits it through the one-argument submit, so
 * an item that fails again is appended back to storage.
 */
package com.calvevik.android.model.cache.impl

import android.util.Log
import com.calvevik.android.SKSdk
import com.calvevik.android.model.cache.IResultCacheManager
import com.calvevik.android.model.cache.IResultCacheStorage
import com.calvevik.android.model.dto.Result
import com.calvevik.android.model.dto.request.SubmitMetricsRequest
import com.calvevik.android.model.dto.response.SubmitMetricsResponse
import com.calvevik.android.model.interactor.impl.SubmitMetricsInteractor
import com.calvevik.android.model.metric.Metrics
import com.calvevik.android.model.metric.TestResults
import com.calvevik.android.model.metric.environment.MetaData
import com.calvevik.android.model.state.IDeviceState
import com.calvevik.android.model.state.ILocalStore
import com.calvevik.android.model.state.INetworkState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class ResultCacheManager constructor(
    private val storage: IResultCacheStorage,
    private val deviceState: IDeviceState,
    private val networkState: INetworkState,
    private val interactor: SubmitMetricsInteractor,
    private val appLocalStore: ILocalStore,
    private val appVersion: Int,
    private val source: String? = null,
    private val anonymise: Boolean = false,
    private val panelId: Int?
) : IResultCacheManager {

    /**
     * Takes every dependency and setting from the SDK instance, so this constructor wires the
     * manager the same way as the primary one.
     */
    constructor(sdk: SKSdk) : this(
        storage = sdk.cacheStorage,
        deviceState = sdk.deviceState,
        networkState = sdk.networkState,
        interactor = sdk.metricsInteractor,
        appLocalStore = sdk.store,
        appVersion = sdk.version,
        source = sdk.source,
        anonymise = sdk.anonymise,
        panelId = sdk.panelId
    )

    companion object {
        val TAG: String = ResultCacheManager::class.java.simpleName
    }

    // Build a SubmitMetricsRequest from TestResults

    private fun buildRequest(results: TestResults, country : String?, nation: String?): SubmitMetricsRequest {
        val metaData = MetaData(applicationVersion = deviceState.getApplicationVersion())

        // Build up the data
        val deviceInformation = deviceState.getDeviceInformation(anonymise, country, nation)

        val metrics = Metrics(
            deviceEnvironment = deviceInformation,
            results = results,
            metaData = metaData
        )

        // Build the request
        return SubmitMetricsRequest(
            version = appVersion,
            agentId = if (anonymise) null else appLocalStore.agentIdentifier(),
            panelId = panelId.toString(),
            anonymised = anonymise,
            source = source,
            data = metrics
        )
    }

    /**
     * Changes the passed results in place. Every call here that caches also passes a null test id,
     * so items this class appends to storage never carry a server id.
     */
    private fun manage(results: TestResults, testId: String?, cached: Boolean) {
        // Update the model
        results.testId = testId
        results.isCached = cached

        // Cache the model if necessary
        if (cached) {
            storage.append(results)
        }
    }

    /**
     * submitRemaining uses this variant. Unlike the overridden submit, it sends no country or
     * nation and always caches retryable failures.
     */
    suspend fun submit(results: TestResults): TestResults {
        // Build the request
        val request = buildRequest(results, null, null)

        // Fetch the result
        val result = GlobalScope.async {
            interactor.submitMetrics(request)
        }.await()

        // Handle the result
        when (result) {
            is Result.Success -> {
                val response = result.body as SubmitMetricsResponse?
                manage(results, testId = response?.testId, cached = false)
            }
            is Result.Error -> {
                // Status 400, 422 and 500 count as permanent failures and are not cached. Any
                // other code, for example 503, is cached for a retry.
                val shouldCache = result.statusCode !in listOf(400, 422, 500)
                manage(results, testId = null, cached = shouldCache)
            }
            is Result.Exception -> {
                // An exception from the call always keeps the item for a later retry.
                manage(results, testId = null, cached = true)
            }
        }

        return results
    }

    override suspend fun submitRemaining(listener: IResultCacheManager.Listener?) {
        // Can we make a request ?
        if (!networkState.isConnected()) {
            Log.i(TAG, "Unable to flush cache, no internet connection.")
            return
        }

        // The size is read once before the loop. Failed items are appended back to storage while
        // the loop runs, and bounding it by this count stops one flush from resubmitting them in
        // the same pass.
        val size = storage.size()

        // Is the cache empty ?
        if (size == 0) {
            Log.i(TAG, "Cache is empty.")
            return
        }

        Log.i(TAG, "Flushing $size items from cache.")

        for (i in 0 until size) {
            // Pop the item
            val results = storage.pop() as TestResults

            // Submit the item
            val updated = GlobalScope.async {
                submit(results)
            }.await()

            // Notify listener if necessary
            updated.testId?.let {
                listener?.onCacheItemFlushed(updated)
                delay(3000)
            }
        }
    }

    /**
     * When allowPersistence is false, a retryable failure leaves the results untouched and stores
     * nothing. A permanent error still sets the test id to null and marks the item as not cached.
     */
    override suspend fun submit(
        results: TestResults,
        allowPersistence: Boolean,
        country: String?,
        nation: String?
    ): TestResults {
        // Build the request
        val request = buildRequest(results, country, nation)

        // Fetch the result
        val result = GlobalScope.async {
            this@ResultCacheManager.interactor.submitMetrics(request)
        }.await()

        // Handle the result
        when (result) {
            is Result.Success -> {
                val response = result.body as SubmitMetricsResponse?
                manage(results, testId = response?.testId, cached = false)
            }
            is Result.Error -> {
                val shouldCache = result.statusCode !in listOf(400, 422, 500)
                // With status 503 and allowPersistence false, shouldCache is true, so this
                // condition is false and manage is skipped. Status 422 always reaches manage, with
                // cached false.
                if (!shouldCache || allowPersistence) {
                    manage(results, testId = null, cached = shouldCache)
                }
            }
            is Result.Exception -> {
                if (allowPersistence) {
                    manage(results, testId = null, cached = true)
                }
            }
        }

        return results
    }
}
