/*
 * Comparator that ranks Score results by mean round-trip time, so an ascending sort puts the
 * lowest average first.
 */
package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.Score

class TargetServerInteractorProcessServerListInlinedSortedByClosure<T> : Comparator<T?> {

    override fun compare(result1: T?, result2: T?): Int {
        val roundTripTimes1 = (result1 as Score?)?.roundTripTime
        val rtts1 = roundTripTimes1?.average

        val roundTripTimes2 = (result2 as Score?)?.roundTripTime
        val rtts2 = roundTripTimes2?.average

        // Null scores or averages sort before numbers, e.g. null, 12.5, 40.0.
        return compareValues(rtts1, rtts2)
    }
}
