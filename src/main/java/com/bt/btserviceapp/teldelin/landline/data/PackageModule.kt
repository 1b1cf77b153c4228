package com.bt.btserviceapp.teldelin.landline.data

import app.common.AppConfig
import app.products.overview.BroadbandDetailsCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** What the package pages' view models are given: the package api and the cache of its details. */
@Module
@InstallIn(SingletonComponent::class)
object PackageModule {

    @Provides
    @Singleton
    fun webService(): WebService = Retrofit.Builder()
        .baseUrl(AppConfig.resolve("https://backend.example") + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WebService::class.java)

    @Provides
    fun broadbandDetailsCache(): BroadbandDetailsCache = BroadbandDetailsCache()
}
