/*
 * Builds the shared OkHttp client for the radio trigger, with three-second connect and read
 * timeouts and no retry on connection failure. The first interceptor rewrites each request URL
 * through AppConfig.resolve before the logging interceptor runs, and that interceptor logs headers
 * only.
 */
@file:JvmName("RadioTriggerKt")

package com.calvevik.android.network

import app.common.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

val httpClient: OkHttpClient = OkHttpClient.Builder()
    .readTimeout(RadioTrigger.TIMEOUT, TimeUnit.SECONDS)
    .connectTimeout(RadioTrigger.TIMEOUT, TimeUnit.SECONDS)
    .retryOnConnectionFailure(false)
    .addInterceptor { it.proceed(it.request().newBuilder().url(AppConfig.resolve(it.request().url.toString())).build()) }
    .addInterceptor(getLogger())
    .build()

fun getLogger() : HttpLoggingInterceptor {
  return HttpLoggingInterceptor().apply {
    this.level = HttpLoggingInterceptor.Level.HEADERS
  }
}
