package com.calvevik.android.network.crosstraffic.contract

import android.content.Context

import com.calvevik.android.network.crosstraffic.domain.CrossTrafficPojo

import k.a.l_2

interface ICrossTrafficDetector {

    fun allTrafficLastIntervalMilliSec(totalIntervalSpentRecordingTraffic: Long): l_2<CrossTrafficPojo>

    fun setCrossTrafficThresholdBitsPerSec(thresholdBitsPerSec: Int)

    fun start(context: Context): l_2<CrossTrafficPojo>
}
