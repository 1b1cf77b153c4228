/*
 * Formats and converts Double values: the string helpers round by significant figures or by fixed
 * decimals, and the converters scale byte counts by decimal millions.
 */
package com.calvevik.android.extensions

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

fun Double.localised(
    significantDigits: Int,
): String {
    // BigDecimal throws on NaN and infinity, so both become 0.0. For example, 0.125 with 2
    // significant digits rounds HALF_UP to 0.13 and prints as "0.13", or "0,13" in some locales.
    val value = if (this.isNaN() || this.isInfinite()) {
        0.0
    } else this
    val nf: NumberFormat = DecimalFormat.getInstance(Locale.getDefault())
    nf.isGroupingUsed = false
    nf.minimumFractionDigits = 1
    nf.maximumFractionDigits = 2

    return nf.format(BigDecimal(value, MathContext(significantDigits, RoundingMode.HALF_UP)))
}


fun Double.round(decimals: Int): String {
    // Uses the default locale, so the decimal separator may be a comma, while roundUS always uses
    // a point.
    return String.format("%." + decimals + "f", this)
}

fun Double.roundToSignificantFigures(numSignificantFigures: Int): String {
    // NaN and infinity yield "0.0". Otherwise MathContext rounds HALF_UP to the given number of
    // significant figures.
    val result =
        if (!this.isInfinite() and !this.isNaN() and !this.isNaN())
            BigDecimal(this).round(MathContext(numSignificantFigures)).toDouble().toString()
        else "0.0"

    return result
}

fun Double.roundUS(decimals: Int): String {
    return String.format(Locale.US, "%." + decimals + "f", this)
}

fun Double.convertBytesToMegabits(): Double {
    // Uses decimal megabits, so 1,250,000 bytes gives 10.0.
    return this * 8 / 1000 / 1000
}

fun Double.convertBytesToMegabytes(): Double {
    return this / 1000 / 1000
}
