/*
 * Publishes the device location as LiveData using Google Play services' fused location provider.
 * onActive connects the API client, and onConnected seeds the value from the last known location.
 * While observers remain, onConnected also starts high-accuracy updates every 2000 ms, or 1000 ms
 * at the fastest. onInactive stops those updates and disconnects. Every value, including null, is
 * mirrored into LocalStore as latitude and longitude strings, and a SecurityException clears both
 * stored coordinates.
 */
package com.calvevik.android.model.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.calvevik.android.model.state.impl.LocalStore

class LocationDelegate(private val context: Context)
    : LiveData<Location?>(),
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    private val tag = LocationDelegate::class.java.simpleName

    private var localStore: LocalStore? = LocalStore(context)

    private val googleApiClient: GoogleApiClient = GoogleApiClient.Builder(context, this, this)
        .addApi(LocationServices.API)
        .build()

    override fun onActive() {
        googleApiClient.connect()
    }

    @SuppressLint("MissingPermission")
    override fun onConnected(bundle: Bundle?) {
        try {
            val locationProvider = LocationServices.getFusedLocationProviderClient(context)

            val task = locationProvider.lastLocation
            // lastLocation is a Task checked at once without waiting, so it is used only if it has
            // already completed with a location. Otherwise the first value comes from
            // locationCallback.
            if (task.isSuccessful && task.result != null) {
                value = task.result
            }

            // Start requesting updates
            if (hasActiveObservers()) {
                // Skipped when observers left between connect() and this callback, so no updates
                // are registered for an inactive LiveData.
                LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(
                    LocationRequest().apply {
                        interval = 2000
                        fastestInterval = 1000
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    },
                    locationCallback,
                    null
                )
            }
        } catch (e: SecurityException) {
            // Raised when location permission is missing; the stored coordinates are reset to
            // null.
            localStore?.run {
                putLatitude(null)
                putLongitude(null)
            }
        }
    }

    override fun onInactive() {
        try {

            // Updates are removed only while the client is connected, since they are registered
            // only from onConnected.
            if (googleApiClient.isConnected) {
                LocationServices.getFusedLocationProviderClient(context)
                    .removeLocationUpdates(locationCallback)
            }

            googleApiClient.disconnect()
        } catch (e: SecurityException) {
        }
    }

    /**
     * Both assignments to value, from the last location and from the callback, pass through here.
     * A null location stores null for both coordinates.
     */
    override fun setValue(location: Location?) {
        super.setValue(location)
        localStore?.run {
            putLatitude(location?.latitude?.toString())
            putLongitude(location?.longitude?.toString())
        }
    }

    override fun onConnectionFailed(result: ConnectionResult) {}

    override fun onConnectionSuspended(i: Int) {}

    /**
     * Declared after googleApiClient, but it is only read from client callbacks that fire after
     * construction has finished.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            value = result.lastLocation
        }
    }
}
