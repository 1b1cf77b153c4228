/*
 * Reports whether the app holds fine location permission, checking it against the application
 * context through ContextCompat, and returns true only when the result equals PERMISSION_GRANTED.
 */
package com.calvevik.android.model.state.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.calvevik.android.model.state.IPermissionProvider

class PermissionProvider(val context: Context) : IPermissionProvider {
    override fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            context.applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
}
