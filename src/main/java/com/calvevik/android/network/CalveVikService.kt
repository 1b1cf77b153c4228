/*
 * Retrofit API for ISP details from the fixed /isp path and for a server list from a
 * caller-supplied URL, both returned as Deferred responses.
 */
package com.calvevik.android.network

import com.calvevik.android.model.Server
import com.calvevik.android.model.dto.response.IspResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface CalveVikService {

  @GET("/isp")
  fun loadIspInfoAsync(): Deferred<Response<IspResponse>>

  @GET
  fun loadServerListAsync(@Url query: String?): Deferred<Response<List<Server>>>
}
