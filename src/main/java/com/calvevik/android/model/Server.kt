/*
 * Describes a test server by hostname, location, distance and coordinates, which Gson maps from
 * JSON keys of the same names. Every field is nullable and mutable, so an instance can be changed
 * after parsing.
 */
package com.calvevik.android.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Server(

    @Expose
    @SerializedName("hostname")
    var hostname: String?,
    @Expose
    @SerializedName("location")
    var location: String?,
    @Expose
    @SerializedName("distance")
    var distance: Double?,
    @Expose
    @SerializedName("latitude")
    var latitude: Double?,
    @Expose
    @SerializedName("longitude")
    var longitude: Double?

)
