package com.bt.btserviceapp.teldelin.landline.data

import android.util.Log

/** The package area's log. */
class Logger {
    fun i(message: String) {
        Log.i("TeldeLin", message)
    }
}
