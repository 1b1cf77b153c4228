package app.mobile.packageandaddons

import app.image.logD
import app.image.logE

/** Logs this message under the tag given. */
fun String.printDebugMessage(tag: String?) = logD(tag ?: "", this)

fun String.printErrorMessage(tag: String?) = logE(tag ?: "", this)
