/*
 * Runs the native HTTP download speed test for one descriptor and relays its callbacks to this
 * runner's listener. execute passes the descriptor target and the HTTP properties to a launcher
 * that checks them and starts a coroutine on its own single-thread executor. The coroutine waits
 * 500 ms, reports initialised, waits the descriptor's inter-test delay and reports started. It
 * then hands this runner to the native interactor as the callback listener. The four on* overrides
 * forward the native callbacks unchanged, except that progress also gets the test length in
 * milliseconds, and cancel stops the coroutine and asks the interactor to end the native test.
 */
package com.calvevik.android.model.agent.runner.impl

import com.calvevik.android.DOWNLOAD
import com.calvevik.android.TestType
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

class DownloadTestRunner(
    private val nativeInteractor: IHttpNativeInteractor,
    override val descriptor: TestDescriptor<DOWNLOAD, HttpResult>,
    override val properties: HttpTestProperties
) : HttpNativeRunner<DOWNLOAD, HttpTestProperties, HttpResult> {
    /**
     * Coroutine of the current run: null until execute, replaced by each later call, and read by
     * cancel.
     */
    private var downloadJob: Job? = null
    private fun executeDownloadTest(
        target: TestTarget?,
        host: String?,
        port: String?,
        duration: String?,
        numConcurrentConnections: Int?,
        updateIntervalSecs: Float?
    ) {
        // Checked before any executor is created, so bad properties leave no thread running; host
        // is not checked here and falls back to the text null below.
        if (target == null || port == null || duration == null || numConcurrentConnections == null || updateIntervalSecs == null) {
            throw IllegalArgumentException("All arguments need to be provided to execute the download test.")
        }

        val downloadExecutor = Executors.newSingleThreadExecutor()
        downloadExecutor.asCoroutineDispatcher().let {
            //use a single-thread executor as dispatcher to execute the Native Download Test
            downloadJob = GlobalScope.launch(it) {
                // Delay before initialisation.
                delay(500.toLong())
                listener?.onInitialised(DOWNLOAD)
                // Wait for the configured inter-test delay before starting.
                delay(descriptor.interTestDelay.toLong())

                listener?.onStarted(DOWNLOAD)
                // With host h, port 8080 and duration 10, name is h, server is h:8080 and json is
                // {"duration":10}.
                nativeInteractor.executeDownloadSpeedTest(
                    target = target!!, name = host ?: "null", server = "${host ?: "null"}:$port",
                    json = "{\"duration\":$duration}",
                    threads = numConcurrentConnections,
                    interval = updateIntervalSecs,
                    listener = this@DownloadTestRunner
                )
            }
            // Runs whether the job completes, fails or is cancelled, so the executor's thread is
            // released in each case.
            downloadJob?.invokeOnCompletion { downloadExecutor.shutdown() }
        }
    }


    /**
     * Cancelling the job interrupts the waits before the native call, and terminateTest asks the
     * native side to stop a test that is already running.
     */
    override fun cancel() {
        // Send a termination request to the native download test
        downloadJob?.cancel()
        nativeInteractor.terminateTest()
    }

    override fun execute() {

        run {
            val myDescription = "Object Hashcode  -> ${this.toString()}"
        }
        executeDownloadTest(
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
        // The last argument is the test length in milliseconds, so a duration of 10 gives 10000.0.
        this.listener?.onProgress(type, progress, instant, properties.duration!!.toDouble() * 1000L)
    }

    override fun onComplete(type: TestType, result: HttpResult) {
        this.listener?.onComplete(type, result)
    }

    override fun onError(type: TestType, result: HttpResult, code: ErrorCode?) {
        this.listener?.onError(type, result, code)
    }

}
