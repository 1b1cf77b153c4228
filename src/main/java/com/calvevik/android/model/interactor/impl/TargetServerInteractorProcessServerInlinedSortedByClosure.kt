/*
 * Orders Score values by the average of their round-trip times, ascending.
 */
package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.Score

class TargetServerInteractorProcessServerInlinedSortedByClosure<T> : Comparator<T?> {

    override fun compare(o1: T?, o2: T?): Int {
        val avg1 = (o1 as Score?)?.roundTripTime?.average
        val avg2 = (o2 as Score?)?.roundTripTime?.average

        // compareValues puts null averages, including those from null scores, before any number.
        return compareValues(avg1, avg2)
    }
}
