package com.calvevik.android.network.client

import app.common.AppConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.calvevik.android.network.CalveVikService
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Responsible for creating the OkHttpClient(a type-safe HTTP client for JVM, Android, and GraalVM applications)
 * and Retrofit(a type-safe HTTP client for Android and Java by Square).
 **/
class ApiClient {

    private fun getRetrofit(): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl("https://speedtest-api.example")
            .addConverterFactory(GsonConverterFactory.create(getGson()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(getClient())
            .build()
    }

    private fun getGson(): Gson {
        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
    }

    /**
     * Interceptors run in the order added, so AppConfig.resolve rewrites the URL before the logger
     * sees the request. With retries off, a failed connection reaches the caller as an error.
     */
    private fun getClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .followRedirects(true)
            .addInterceptor { it.proceed(it.request().newBuilder().url(AppConfig.resolve(it.request().url.toString())).build()) }
            .addInterceptor(getLogger())
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .build()
    }

    private fun getLogger(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        return logging
    }

    /**
     * Each call builds a new Retrofit, OkHttpClient and Gson.
     */
    internal fun getService(): CalveVikService {
        return getRetrofit().create(CalveVikService::class.java);
    }
}
