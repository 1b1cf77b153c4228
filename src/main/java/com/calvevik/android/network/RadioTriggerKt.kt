@file:JvmName("RadioTriggerKt")

package com.calvevik.android.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

val httpClient: OkHttpClient = OkHttpClient.Builder()
    .readTimeout(RadioTrigger.TIMEOUT, TimeUnit.SECONDS)
    .connectTimeout(RadioTrigger.TIMEOUT, TimeUnit.SECONDS)
    .retryOnConnectionFailure(false)
    .addInterceptor(getLogger())
    .build()

fun getLogger() : HttpLoggingInterceptor {
  return HttpLoggingInterceptor().apply {
    this.level = HttpLoggingInterceptor.Level.HEADERS
  }
}
