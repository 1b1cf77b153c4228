/*
 * Declares a traffic detector whose results arrive as RxJava Observables of CrossTrafficPojo
 * samples.
 */
package com.calvevik.android.network.crosstraffic.contract

import android.content.Context

import com.calvevik.android.network.crosstraffic.domain.CrossTrafficPojo

import io.reactivex.Observable

interface ICrossTrafficDetector {

    fun allTrafficLastIntervalMilliSec(totalIntervalSpentRecordingTraffic: Long): Observable<CrossTrafficPojo>

    /**
     * The threshold is in bits per second, while the CrossTrafficPojo fields are named as bytes
     * per second.
     */
    fun setCrossTrafficThresholdBitsPerSec(thresholdBitsPerSec: Int)

    fun start(context: Context): Observable<CrossTrafficPojo>
}
