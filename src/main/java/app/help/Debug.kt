package app.help

import android.util.Log

/** Logs the text at debug level under the help screens' tag. */
fun String.debug() {
    Log.d("Help", this)
}
