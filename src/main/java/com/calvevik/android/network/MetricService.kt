/*
 * Retrofit API that posts a device registration to /register/mobile and metric batches to
 * /ingest/cell-survey. Each call returns a Deferred Response at once, so callers await it and
 * check success themselves.
 */
package com.calvevik.android.network

import com.calvevik.android.model.dto.request.RegisterDeviceRequest
import com.calvevik.android.model.dto.request.SubmitMetricsRequest
import com.calvevik.android.model.dto.response.RegisterDeviceResponse
import com.calvevik.android.model.dto.response.SubmitMetricsResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MetricService {

  @POST("/register/mobile")
  fun registerDeviceAsync(@Body request: RegisterDeviceRequest): Deferred<Response<RegisterDeviceResponse>>

  @POST("/ingest/cell-survey")
  fun submitMetricsAsync(@Body request: SubmitMetricsRequest): Deferred<Response<SubmitMetricsResponse>>

}
