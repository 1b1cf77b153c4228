/*
 * Runs the native HTTP upload speed test and passes its callbacks to this runner's listener.
 * execute feeds the descriptor target and the HTTP properties into a launcher that validates them
 * and starts a coroutine on a new single-thread executor. The coroutine waits 500 ms, reports
 * initialised, waits the inter-test delay, reports started, then calls the native interactor with
 * this runner as its listener. Callbacks are forwarded as received, and progress also gets the
 * duration in milliseconds; cancel ends both the coroutine and the native test.
 */
package com.calvevik.android.model.agent.runner.impl

import com.calvevik.android.TestType
import com.calvevik.android.UPLOAD
import com.calvevik.android.model.ErrorCode
import com.calvevik.android.model.TestTarget
import com.calvevik.android.model.agent.runner.HttpNativeRunner
import com.calvevik.android.model.agent.runner.properties.impl.HttpTestProperties
import com.calvevik.android.model.domain.HttpResult
import com.calvevik.android.model.interactor.IHttpNativeInteractor
import com.calvevik.android.model.runner.TestDescriptor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class UploadTestRunner(
    private val nativeInteractor: IHttpNativeInteractor,
    override val descriptor: TestDescriptor<UPLOAD, HttpResult>,
    override val properties: HttpTestProperties) : HttpNativeRunner<UPLOAD, HttpTestProperties, HttpResult> {

    /**
     * Current coroutine, kept so cancel can stop it and the completion hook can shut down its
     * executor; it is null before the first execute.
     */
    private var job: Job? = null

    /**
     * Cancelling the job ends the pending waits, and terminateTest is still sent so that a native
     * upload already under way also ends.
     */
    override fun cancel() {
        job?.cancel()
        // Send a termination request to the native upload test
        nativeInteractor.terminateTest()
    }

    private fun executeUploadTest(
        target: TestTarget?,
        host: String?,
        port: String?,
        duration: String?,
        numConcurrentConnections: Int?,
        updateIntervalSecs: Float?
    ) {
        // Fails before an executor exists, so no thread is left behind; host may be null and is
        // not part of this check.
        if (target == null || port == null || duration == null || numConcurrentConnections == null || updateIntervalSecs == null) {
            throw IllegalArgumentException("All arguments need to be provided to execute the upload test.")
        }

        val uploadExecutor = Executors.newSingleThreadExecutor()
        uploadExecutor.asCoroutineDispatcher().let {
            //use a single-thread executor as dispatcher to execute the Native Upload Test
            job = GlobalScope.launch(it) {
                // Delay before initialisation.
                delay(500.toLong())
                listener?.onInitialised(UPLOAD)
                // Wait for the configured inter-test delay before starting.
                delay(descriptor.interTestDelay.toLong())

                listener?.onStarted(UPLOAD)
                // A duration of 10 becomes json {"duration":10}; a null host gives name null and
                // server null:port.
                nativeInteractor.executeUploadSpeedTest(
                    target = target!!, name = host ?: "null", server = "${host ?: "null"}:$port",
                    json = "{\"duration\":$duration}",
                    threads = numConcurrentConnections,
                    interval = updateIntervalSecs,
                    listener = this@UploadTestRunner
                )
            }
            // Shuts the executor down when the job ends normally, fails or is cancelled.
            job?.invokeOnCompletion { uploadExecutor.shutdown() }
        }
    }

    override fun execute() {

        run {
            val myDescription = "Object Hashcode  -> ${this.toString()}"
        }
        executeUploadTest(
            target = descriptor.target,
            host= properties.host,
            port = properties.port,
            duration = properties.duration,
            numConcurrentConnections = properties.numConcurrentConnections,
            updateIntervalSecs = properties.updateInterval
        )
    }

    override fun onCancelled(type: TestType) {
        this.listener?.onCancelled(type)
    }

    override fun onProgress(type: TestType, progress: Double, instant: Double) {
        // The fourth argument is the duration in milliseconds, so 30 gives 30000.0; duration was
        // required to be non-null before launch.
        this.listener?.onProgress(type, progress, instant, properties.duration!!.toDouble() * 1000L)
    }

    override fun onComplete(type: TestType, result: HttpResult) {
        this.listener?.onComplete(type = type, result = result)
    }

    override fun onError(type: TestType, result: HttpResult, code: ErrorCode?) {
        this.listener?.onError(type, result, code)
    }
}
