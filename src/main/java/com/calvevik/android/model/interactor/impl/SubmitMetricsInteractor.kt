package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.dto.Result
import com.calvevik.android.model.dto.request.SubmitMetricsRequest
import com.calvevik.android.model.dto.response.SubmitMetricsResponse
import com.calvevik.android.network.client.MetricApiClient

/** Submits test results to the ingestion service, which answers with the test's identifier. */
class SubmitMetricsInteractor(
    private val client: MetricApiClient
) {

    /**
     * A successful response with an empty body throws here, and the catch below turns that into
     * Result.Exception.
     */
    suspend fun submitMetrics(request: SubmitMetricsRequest): Result<SubmitMetricsResponse> =
        try {
            client.getService().submitMetricsAsync(request).await().let { response ->
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    // A non-2xx status is Result.Error with the status code, not an exception.
                    Result.Error(statusCode = response.code(), message = response.message())
                }
            }
        } catch (exception: Exception) {
            // Every exception is returned as a value, so callers never see a throw.
            Result.Exception(exception)
        }
}
