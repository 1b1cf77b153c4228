package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.dto.Result
import com.calvevik.android.model.dto.request.RegisterDeviceRequest
import com.calvevik.android.model.dto.response.RegisterDeviceResponse
import com.calvevik.android.network.client.MetricApiClient

/** Registers the device with the ingestion service, which answers with the agent's identifier. */
class RegisterDeviceInteractor(
    private val client: MetricApiClient
) {

    /**
     * A successful response with an empty body throws here, and the catch below turns that into
     * Result.Exception.
     */
    suspend fun registerDevice(request: RegisterDeviceRequest): Result<RegisterDeviceResponse> =
        try {
            client.getService().registerDeviceAsync(request).await().let { response ->
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    // A non-2xx status is Result.Error with the status code, not an exception.
                    Result.Error(statusCode = response.code(), message = response.message())
                }
            }
        } catch (exception: Exception) {
            // Every exception, network or parsing, is returned as a value, so callers never see a
            // throw.
            Result.Exception(exception)
        }
}
