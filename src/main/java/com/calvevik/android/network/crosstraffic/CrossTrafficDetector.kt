package com.calvevik.android.network.crosstraffic

import android.content.Context
import android.net.TrafficStats
import android.os.Process
import com.calvevik.android.network.crosstraffic.contract.ICrossTrafficDetector
import com.calvevik.android.network.crosstraffic.domain.CrossTrafficPojo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

/**
 * Holds one shared set of counters, so calling start again resets the baselines for every
 * subscriber.
 */
object CrossTrafficDetector:ICrossTrafficDetector {
    private val TAG = CrossTrafficDetector::class.java.simpleName

    //Cross traffic detection parameters
    var BYTES_PER_BIT = 0.125f
        /**
         * One bit is 1/8 byte.
         */
        private set

    //64 kbit/s --> in Bytes/sec
    var crossTrafficThresholdBytesPerSec_ = 64000 * BYTES_PER_BIT


    //Interval to sample if there is Cross traffic: Each 1 second we calculate the values for Rx and Tx
    var samplingIntervalMilliSec: Long = 1000
        private set


    //Byte counters as read at the previous sample
    var rxBytesAllAppsPrev: Long = 0
    var txBytesAllAppsPrev: Long = 0
    var rxBytesThisAppPrev: Long = 0
    var txBytesThisAppPrev: Long = 0
    var rxBytesOtherAppsPrev: Long = 0
    var txBytesOtherAppsPrev: Long = 0
    var packageUid: Int = 0



    /**
     * Main function to start Cross traffic detecting.
     * This is ticked in each samplingIntervalMilliSec
     */
    override fun start(context: Context): Observable<CrossTrafficPojo> {

        //Baseline of the traffic of all apps
        rxBytesAllAppsPrev = TrafficStats.getTotalRxBytes()
        txBytesAllAppsPrev = TrafficStats.getTotalTxBytes()
        // Uid of this process, used to read only this app's counters.
        packageUid = Process.myUid()

        //Monitor Current App's traffic. No need for initial values,
        // But if not set, we get incorrect values in the first round
        rxBytesThisAppPrev = TrafficStats.getUidRxBytes(packageUid)
        txBytesThisAppPrev = TrafficStats.getUidTxBytes(packageUid)

        //The other apps traffic is initially set to all-this
        rxBytesOtherAppsPrev = rxBytesAllAppsPrev - rxBytesThisAppPrev
        txBytesOtherAppsPrev = txBytesAllAppsPrev - txBytesThisAppPrev

        //Runs on a different thread!
        return Observable.interval(
            samplingIntervalMilliSec,
            TimeUnit.MILLISECONDS
        ) //Number of milli-seconds to delay between each tick //Unit of above time
            .flatMap {
                // The nominal interval is passed, not the time actually elapsed, so a late tick is
                // scaled as if it were on time.
                allTrafficLastIntervalMilliSec(
                    samplingIntervalMilliSec
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Converts bits/s to bytes/s. For example, 64000 bits/s gives 8000 bytes/s, which is the
     * default.
     */
    override fun setCrossTrafficThresholdBitsPerSec(crossTrafficThresholdBitsPerSec: Int) {
        crossTrafficThresholdBytesPerSec_ =
            crossTrafficThresholdBitsPerSec * BYTES_PER_BIT
    }


    /**
     * Samples all Traffic (Rx/Tx) since the previous sample, scales it to Bytes/Sec
     * and updates the stored counters.
     * @return CrossTrafficPojo
     *
     * @see CrossTrafficPojo
     */
    override fun allTrafficLastIntervalMilliSec(intervalMilliSec: Long): Observable<CrossTrafficPojo> {
        //We show the data To 1 sec of traffic, although it might be a big shorter/larger than 1 sec
        val factor_toOneSec: Float = 1000.0f / intervalMilliSec

        //All Traffic that current App has since the previous sample:
        val rxBytesThisAppDelta = TrafficStats.getUidRxBytes(packageUid) - rxBytesThisAppPrev
        // Adding the delta moves the baseline to the reading just taken, so the next tick measures
        // only new bytes.
        rxBytesThisAppPrev += rxBytesThisAppDelta
        val txBytesThisAppDelta = TrafficStats.getUidTxBytes(packageUid) - txBytesThisAppPrev
        txBytesThisAppPrev += txBytesThisAppDelta

        ////All Traffic that all Apps have since the previous sample:
        val rxBytesAllAppsDelta = TrafficStats.getTotalRxBytes() - rxBytesAllAppsPrev
        rxBytesAllAppsPrev += rxBytesAllAppsDelta
        val txBytesAllAppsDelta = TrafficStats.getTotalTxBytes() - txBytesAllAppsPrev
        txBytesAllAppsPrev += txBytesAllAppsDelta

        //All Traffic that all Apps-except-current have since the previous sample:
        val rxBytesOtherAppsDelta = rxBytesAllAppsDelta - rxBytesThisAppDelta
        val txBytesOtherAppsDelta = txBytesAllAppsDelta - txBytesThisAppDelta
        rxBytesOtherAppsPrev += rxBytesOtherAppsDelta
        txBytesOtherAppsPrev += txBytesOtherAppsDelta
        // Scales to one second. With a 500 ms interval the factor is 2, so 3000 bytes become 6000
        // bytes/s. Cross traffic is flagged when other apps' rx plus tx per second exceeds the
        // threshold.
        val rxBytesOtherAppsLastSec = (rxBytesOtherAppsDelta * factor_toOneSec).toLong()
        val txBytesOtherAppsLastSec = (factor_toOneSec * txBytesOtherAppsDelta).toLong()

        //All values are converted to Long, so fields are easier to inspect.
        val crossTrafficPojo = CrossTrafficPojo(
            (rxBytesThisAppDelta * factor_toOneSec).toLong(),
            (txBytesThisAppDelta * factor_toOneSec).toLong(),
            rxBytesOtherAppsLastSec,
            txBytesOtherAppsLastSec,
            (rxBytesAllAppsDelta * factor_toOneSec).toLong(),
            (txBytesAllAppsDelta * factor_toOneSec).toLong(),
            (rxBytesOtherAppsLastSec + txBytesOtherAppsLastSec) > crossTrafficThresholdBytesPerSec_
        )

        return Observable.just(crossTrafficPojo)
            .subscribeOn(Schedulers.io()) //Runs on a different thread!
            .observeOn(AndroidSchedulers.mainThread()) //Returns result back to Main thread!
    }
}
