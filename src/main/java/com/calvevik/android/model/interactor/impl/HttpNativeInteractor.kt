/*
 * Runs one native HTTP download or upload speed test at a time and relays its callbacks to a
 * listener. An execute call stores the listener and target, sets isRunning, then starts the native
 * test. The Progress methods forward throughput and percentage. The Complete methods build an
 * HttpResult, report onComplete or onError, and clear the listener. terminateTest cancels the
 * native test and resets all three fields. Every method except terminateTest is @Synchronized on
 * the instance.
 */
package com.calvevik.android.model.interactor.impl

import com.calvevik.android.DOWNLOAD
import com.calvevik.android.InteractorLifecycleListener
import com.calvevik.android.UPLOAD
import com.calvevik.android.extensions.convertBytesToMegabits
import com.calvevik.android.model.TestTarget
import com.calvevik.android.model.domain.HttpResult
import com.calvevik.android.model.interactor.IHttpNativeInteractor
import com.calvevik.android.model.interactor.jni.HttpTestResultCppStruct
import com.calvevik.android.model.metric.result.IResult
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

class HttpNativeInteractor : IHttpNativeInteractor {

    /**
     * True from an execute call until a final callback or terminateTest; while it is true, further
     * execute calls are ignored.
     */
    var isRunning = false

    /**
     * Stored under the IResult type so download and upload reports share one field; it is set to
     * null after each final report, so later callbacks reach no one.
     */
    internal var listener: InteractorLifecycleListener<IResult>? = null

    /**
     * Checked only on the success path: a successful completion that arrives with no target
     * reports nothing and leaves isRunning and the listener set.
     */
    internal var target: TestTarget? = null

    @Synchronized
    override fun downloadTestComplete(struct: HttpTestResultCppStruct) {
        // Both stamps use ISO 8601 without milliseconds; the UTC one is printed with a Z offset.
        val now = DateTime()
        val fmt = ISODateTimeFormat.dateTimeNoMillis()
        val timestamp = now.toString(fmt)
        val fmt2 = ISODateTimeFormat.dateTimeNoMillis()
        val utcTimestamp = DateTime(DateTimeZone.UTC).toString(fmt2)
        val success = struct.success
        // s and f are 0/1 complements, e.g. a failed run gives s = 0 and f = 1.
        val s = if (success) 1 else 0
        val f = 1 - s

        // On failure every measured field is zeroed, so the listener gets no numbers from a failed
        // native run.
        val result = HttpResult(
            localDatetime = timestamp,
            utcDatetime = utcTimestamp,
            target = struct.hostname,
            success = s,
            failure = f,
            threadCount = if (f == 1) 0 else struct.threadCount,
            duration = if (f == 1) 0 else struct.duration.toInt(),
            warmupDuration = if (f == 1) 0 else struct.warmupDuration.toInt(),
            warmupBytes = if (f == 1) 0 else struct.warmupBytes.toInt(),
            bytesTransferred = if (f == 1) 0 else struct.testBytes.toInt(),
            throughput = if (f == 1) 0 else struct.throughput.toInt()
        )

        // A native failure is reported without checking target, and the test is then marked
        // finished.
        if (!struct.success) {
            isRunning = false
            listener?.onError(DOWNLOAD, result)
            listener = null
            return
        }

        target
            ?.let {
                isRunning = false

                // A negative throughput counts as an error even when the native run reported
                // success.
                if (struct.throughput < 0) {
                    listener?.onError(DOWNLOAD, result)
                } else {
                    listener?.onComplete(DOWNLOAD, result)
                }
                listener = null
            }
    }

    @Synchronized
    override fun downloadTestProgress(struct: HttpTestResultCppStruct) {
        // Progress at or below 0.05 is dropped; above that, the fraction is sent as a percentage,
        // e.g. 0.42 becomes 42.0.
        if (struct.progress <= 0.05) {
            return
        }
        listener?.onProgress(
            DOWNLOAD,
            struct.throughput.convertBytesToMegabits(),
            struct.progress * 100
        )
    }

    @Synchronized
    override fun executeDownloadSpeedTest(
        target: TestTarget,
        name: String,
        server: String,
        json: String,
        threads: Int,
        interval: Float,
        listener: InteractorLifecycleListener<HttpResult>
    ) {
        // Only one test runs at a time; a call made while one is running returns without notifying
        // the new listener.
        if (isRunning) {
            return
        }
        // Options are passed as flag-prefixed strings, e.g. the name "east" becomes "-neast".
        val n = "-n$name"
        val s = "-s$server"
        val j = "-j$json"

        // Stored under the shared IResult listener type used by the progress and complete
        // callbacks.
        this.listener = listener as InteractorLifecycleListener<IResult>
        this.target = target
        // State is set before the native call, so callbacks made during initialiseDownloadTest
        // already find the listener and target.
        isRunning = true

        initialiseDownloadTest(
            "Download Test",
            n,
            s,
            j,
            threads,
            interval
        )
    }

    @Synchronized
    override fun executeUploadSpeedTest(
        target: TestTarget,
        name: String,
        server: String,
        json: String,
        threads: Int,
        interval: Float,
        listener: InteractorLifecycleListener<HttpResult>
    ) {
        // Same single-test guard and option format as the download path.
        if (isRunning) {
            return
        }
        val n = "-n$name"
        val s = "-s$server"
        val j = "-j$json"

        this.listener = listener as InteractorLifecycleListener<IResult>
        this.target = target
        isRunning = true

        initialiseUploadTest(
            "Upload Test",
            n,
            s,
            j,
            threads,
            interval
        )
    }

    @Synchronized
    override fun logFromCppSide(message: String) {
        val logString = message.length
    }

    /**
     * Cancels the native test, then clears the listener, running flag and target so a later
     * execute call can start.
     */
    override fun terminateTest() {
        cancelTest()
        listener = null
        isRunning = false
        target = null
    }

    @Synchronized
    override fun uploadTestComplete(struct: HttpTestResultCppStruct) {
        val logMessage = "uploadTestComplete(): $struct"
        val now = DateTime()
        val fmt = ISODateTimeFormat.dateTimeNoMillis()
        val timestamp = now.toString(fmt)
        val fmt2 = ISODateTimeFormat.dateTimeNoMillis()
        val utcTimestamp = DateTime(DateTimeZone.UTC).toString(fmt2)
        val success = struct.success
        val s = if (success) 1 else 0
        val f = 1 - s

        val result = HttpResult(
            localDatetime = timestamp,
            utcDatetime = utcTimestamp,
            target = struct.hostname,
            success = s,
            failure = f,
            threadCount = if (f == 1) 0 else struct.threadCount,
            duration = if (f == 1) 0 else struct.duration.toInt(),
            warmupDuration = if (f == 1) 0 else struct.warmupDuration.toInt(),
            warmupBytes = if (f == 1) 0 else struct.warmupBytes.toInt(),
            bytesTransferred = if (f == 1) 0 else struct.testBytes.toInt(),
            throughput = if (f == 1) 0 else struct.throughput.toInt()
        )

        // Mirrors downloadTestComplete but reports under UPLOAD.
        if (!struct.success) {
            isRunning = false
            listener?.onError(UPLOAD, result)
            listener = null
            return
        }

        target
            ?.let {
                isRunning = false
                if (struct.throughput < 0) {
                    listener?.onError(UPLOAD, result)
                } else {
                    listener?.onComplete(UPLOAD, result)
                }
                listener = null
            }
    }

    @Synchronized
    override fun uploadTestProgress(struct: HttpTestResultCppStruct) {
        // Same 0.05 threshold and percentage scaling as downloadTestProgress.
        if (struct.progress <= 0.05) {
            return
        }

        listener?.onProgress(
            UPLOAD,
            struct.throughput.convertBytesToMegabits(),
            struct.progress * 100
        )
    }

    /**
     * Native methods bound through JNI at runtime; the two initialise calls start the test that
     * drives the callbacks above.
     */
    private external fun cancelTest()

    private external fun initialiseDownloadTest(
        testName: String = "Download Test",
        nameOption: String,
        serverOption: String,
        jsonOption: String,
        threadCount: Int,
        interval: Float
    )

    private external fun initialiseUploadTest(
        testName: String = "Upload Test",
        nameOption: String,
        serverOption: String,
        jsonOption: String,
        threadCount: Int,
        interval: Float
    )

    private external fun threadID(): String

    companion object {
        @JvmField
        val TAG: String = HttpNativeInteractor::class.java.simpleName

        /**
         * Builds a throwaway instance only to call the native threadID.
         */
        fun linuxThreadID() = HttpNativeInteractor().threadID()
    }

}
