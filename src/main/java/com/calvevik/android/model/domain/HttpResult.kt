/*
 * Gson model of one HTTP throughput test, implementing IResult. Fields marked @Expose map to
 * snake_case JSON keys, and every measured field is nullable. The class derives a success flag and
 * total data usage, offers a locale-formatted throughput, and provides a factory for a placeholder
 * failure result.
 */
package com.calvevik.android.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvevik.android.extensions.convertBytesToMegabits
import com.calvevik.android.extensions.localised
import com.calvevik.android.model.metric.TestEnvironment
import com.calvevik.android.model.metric.result.IResult
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

data class HttpResult(
    @Expose @SerializedName("local_datetime") val localDatetime: String?,
    @Expose @SerializedName("utc_datetime") val utcDatetime: String?,
    @Expose @SerializedName("target") val target: String?,
    @Expose @SerializedName("successes") val success: Int?,
    @Expose @SerializedName("failures") val failure: Int?,
    @Expose @SerializedName("thread_count") val threadCount: Int?,
    @Expose @SerializedName("duration") val duration: Int?,
    @Expose @SerializedName("warmup_duration") val warmupDuration: Int?,
    @Expose @SerializedName("warmup_bytes") val warmupBytes: Int?,
    @Expose @SerializedName("bytes_transferred") val bytesTransferred: Int?,
    @Expose @SerializedName("throughput") val throughput: Int?,
    @Expose @SerializedName("intermediates") override var intermediates: Map<Int, Int>? = null,
    @Expose @SerializedName("environment") override var environment: TestEnvironment? = TestEnvironment()
) : IResult {

    companion object {
        /**
         * Builds a failed result stamped with the current time, in local time and in UTC, as ISO
         * strings without milliseconds. Every count is zero except failure = 1, so isSuccess is
         * false.
         */
        internal fun generateFailure() = HttpResult(
                localDatetime = DateTime().toString(ISODateTimeFormat.dateTimeNoMillis()),
                utcDatetime = DateTime(DateTimeZone.UTC).toString(ISODateTimeFormat.dateTimeNoMillis()),
                target = "unresolved",
                success = 0,
                failure = 1,
                threadCount = 0,
                duration = 0,
                warmupDuration = 0,
                warmupBytes = 0,
                bytesTransferred = 0,
                throughput = 0
        )
    }

    /**
     * Requires exactly one success and no failures; success = 2 with failure = 0 gives false, and
     * a null in either field also gives false.
     */
    override val isSuccess get() = success == 1 && failure == 0

    /**
     * Null byte counts count as 0. For example, warmupBytes 500 and bytesTransferred 10000 give
     * 10500.
     */
    override val usage: Long get() = ((warmupBytes ?: 0) + (bytesTransferred ?: 0)).toLong()

    /**
     * Returns null when throughput is null. Otherwise it passes the value through
     * convertBytesToMegabits and then localised with the given number of decimal places.
     */
    fun getFormattedThroughput(decimalPlaces: Int) = throughput?.toDouble()?.convertBytesToMegabits()
        ?.localised(decimalPlaces)
}
