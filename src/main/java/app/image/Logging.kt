/*
 * Thin wrappers that send a message to Logcat at debug or error level under the given tag.
 */
package app.image

import android.util.Log

fun logD(tag: String, message: String) {
    Log.d(tag, message)
}

fun logE(tag: String, message: String) {
    Log.e(tag, message)
}
