/*
 * Extracts the first number in a string. firstDouble ignores a minus sign, and both throw
 * IllegalStateException when no digits appear.
 */
package com.calvevik.android.extensions

import java.util.regex.Pattern

fun String.firstDouble(): Double {
    val pattern = Pattern.compile("(\\d+(?:\\.\\d+)?)")
    val matcher = pattern.matcher(this)
    matcher.find()
    return matcher.group().toDouble()
}

fun String.firstInt(): Int {
    val pattern = Pattern.compile("-?\\d+")
    val matcher = pattern.matcher(this)
    matcher.find()
    return matcher.group().toInt()
}
