package com.calvevik.android.model.agent.impl

import com.calvevik.android.SKSdk
import com.calvevik.android.TestType
import com.calvevik.android.model.ErrorCode
import com.calvevik.android.model.agent.BaseTestAgent
import com.calvevik.android.model.metric.result.IResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The test agent: runs the schema's tests in order, each after the inter-test delay, appends each
 * result, and when the schema is done submits the results and reports them all. Results reach the
 * listener on the main thread.
 */
internal class TestAgent(
    skSdk: SKSdk,
    private val interTestDelay: Long? = null,
    source: String? = null,
    terminateOnError: Boolean,
    supportsFailOver: Boolean
) : BaseTestAgent(skSdk, terminateOnError, supportsFailOver) {

    /**
     * Falls back to 5000 ms when no delay was given.
     */
    override fun determineInterTestDelay(testType: TestType): Long = interTestDelay ?: 5000L

    override fun execute() {
        // Once isRunning is false, a late callback cannot start another test.
        if (!isRunning) return
        currentTest = schema.pollFirst()
        // An empty schema makes pollFirst return null. That ends the run: cleanup, submission,
        // then onAllComplete.
        currentTest?.execute() ?: run {
            isRunning = false
            subscriptions?.dispose()
            GlobalScope.launch(Dispatchers.Main) { locationDelegate?.removeObserver(locationObserver) }
            submitMetrics()
            // Captured before launching, so the listener gets this run's results even if results
            // is replaced later.
            val all = results
            GlobalScope.launch(Dispatchers.Main) { listener?.onAllComplete(all) }
        }
    }

    override fun onComplete(type: TestType, result: IResult) {
        appendResult(type, result)
        GlobalScope.launch(Dispatchers.Main) { listener?.onComplete(type, result) }
        // The result is appended before moving on, so it is in results by onAllComplete.
        execute()
    }

    override fun onError(type: TestType, result: IResult, errorCode: ErrorCode?) {
        appendResult(type, result)
        GlobalScope.launch(Dispatchers.Main) { listener?.onError(type, result, errorCode) }
        // With terminateOnError the remaining tests are skipped. Otherwise the next one runs.
        if (terminateOnError) cancel() else execute()
    }

    override fun onCancelled(type: TestType) {
        // Called directly on the calling thread, not posted to Main.
        listener?.onCancelled(type)
    }

    override fun submitMetrics() {
        val submitted = results
        // Submission runs on IO, off the thread that finished the last test.
        GlobalScope.launch(Dispatchers.IO) {
            skSdk.cacheManager.submit(submitted)
        }
    }
}
