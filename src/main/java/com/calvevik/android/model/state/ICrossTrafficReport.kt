package com.calvevik.android.model.state

import com.calvevik.android.model.metric.environment.CrossTraffic
import com.calvevik.android.network.crosstraffic.domain.CrossTrafficPojo

/**
 * The value from convertForUpload() reflects every update() since the last clear().
 */
interface ICrossTrafficReport {
    /**
     * Reset the internal state of CrossTraffic report.
     */
    fun clear()

    /**
     * Update the internal data structures with latest values from CrossTraffic daemon.
     *
     * @param pojo the [CrossTrafficPojo]
     */
    fun update(pojo: CrossTrafficPojo)

    /**
     * Prepare the [CrossTraffic] for upload.
     *
     * @return the [CrossTraffic] value to be uploaded with results.
     */
    fun convertForUpload(): CrossTraffic
}
