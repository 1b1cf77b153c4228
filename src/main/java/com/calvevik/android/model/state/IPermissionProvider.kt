package com.calvevik.android.model.state

import android.content.Context

import com.calvevik.android.model.state.impl.PermissionProvider

interface IPermissionProvider {

    /**
     * Does the application have the location permission?
     *
     * @return whether the required location permission is granted or not.
     */
    fun isLocationPermissionGranted(): Boolean

    companion object {
        fun newInstance(context: Context): IPermissionProvider {
            return PermissionProvider(context)
        }
    }
}
