package com.bt.btserviceapp.teldelin.landline.data

import app.brarira.model.BrariRaDetails
import app.broadband.landing.BroadbandDetails
import app.model.product.LandLineDetails
import app.model.product.SportsDetails
import app.model.product.TVDetails
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/** The package api: the details of each package page, at the url the CMS gives for it. */
interface WebService {
    @GET
    suspend fun getPackageApiData(@Url url: String, @HeaderMap headers: Map<String, String>): Response<Any>

    /**
     * A Response return type means error codes do not throw. Check isSuccessful before reading the
     * body.
     */
    @GET
    suspend fun getLandlineDetails(@Url url: String, @HeaderMap headers: Map<String, String>): Response<LandLineDetails>

    @GET
    suspend fun getSportsDetails(@Url url: String, @HeaderMap headers: Map<String, String>): Response<SportsDetails>

    @GET
    suspend fun getTvDetails(@Url url: String, @HeaderMap headers: Map<String, String>): Response<TVDetails>

    @GET
    suspend fun getBroadbandDetails(@Url url: String, @HeaderMap headers: Map<String, String>): Response<BroadbandDetails>

    @GET
    suspend fun getDigitalVoiceDetails(@Url url: String, @HeaderMap headers: Map<String, String>): Response<BrariRaDetails>
}
