/*
 * Retrofit API that fetches a file by name relative to the base URL, with no return value.
 */
package com.calvevik.android.network

import retrofit2.http.GET
import retrofit2.http.Path

interface DownloadService {

  @GET("{fileName}")
  suspend fun download(@Path("fileName") fileName: String)

}
