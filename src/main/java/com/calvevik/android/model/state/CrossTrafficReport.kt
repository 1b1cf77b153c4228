/*
 * Accumulates cross-traffic samples and reduces them to averages and peaks for upload. Each update
 * replaces crossTrafficData with a new copy that has the latest values appended, and clear resets
 * it to empty lists.
 */
package com.calvevik.android.model.state

import androidx.annotation.VisibleForTesting

import com.calvevik.android.model.metric.environment.CrossTraffic
import com.calvevik.android.network.crosstraffic.domain.CrossTrafficPojo

class CrossTrafficReport(@VisibleForTesting var crossTrafficData: CrossTrafficData = CrossTrafficData()) :
    ICrossTrafficReport {
    /**
     * Averages only the non-negative samples: [100, -1, 300] gives 400 / 2 = 200, and an empty or
     * all-negative list gives 0.
     */
    private fun getAvg(list: List<Long>): Long {
        val sumOfPositives =
            list.filter { it >= 0 }.fold(0f) { acc, l -> acc + l }
        val positiveCount = (list.size - list.filter { it < 0 }.size).toFloat()
        return if (positiveCount > 0) (sumOfPositives / positiveCount).toLong() else 0
    }

    override fun clear() {
        crossTrafficData = CrossTrafficData()
    }

    /**
     * Both peaks are null when no samples have been recorded.
     */
    override fun convertForUpload() =
        CrossTraffic(
            getAvg(crossTrafficData.rxBytesPerSec),
            getAvg(crossTrafficData.txBytesPerSec),
            crossTrafficData.rxBytesPerSec.maxOrNull(),
            crossTrafficData.txBytesPerSec.maxOrNull(),
        )

    override fun update(pojo: CrossTrafficPojo) {
        crossTrafficData =
            CrossTrafficData(
                rxBytesPerSec = crossTrafficData.rxBytesPerSec + pojo.rxBytesPerSecOtherApps,
                txBytesPerSec = crossTrafficData.txBytesPerSec + pojo.txBytesPerSecOtherApps,
            )
    }
}
