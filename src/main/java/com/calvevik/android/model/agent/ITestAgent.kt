package com.calvevik.android.model.agent

import com.calvevik.android.IRunner
import com.calvevik.android.IRunnerFactory
import com.calvevik.android.TestType
import com.calvevik.android.model.ErrorCode
import com.calvevik.android.model.agent.runner.properties.ITestProperties
import com.calvevik.android.model.metric.TestResults
import com.calvevik.android.model.metric.result.IResult

/**
 * Runs a schema of tests (the runners its factories create), one after another, and reports their
 * progress and results to its [Listener].
 */
interface ITestAgent : IRunner.Listener<IResult> {

    var listener: Listener?
    var results: TestResults
    /**
     * When true, an error in one test ends the run instead of moving on to the next.
     */
    var terminateOnError: Boolean
    var supportsFailOver: Boolean
    var continuousTestCacheListener: ContinuousTestCacheListener?

    fun setSchema(schemaDescriptor: List<IRunnerFactory<TestType, ITestProperties, IResult>>)
    fun start()
    fun cancel()
    fun initialise()

    interface Listener {
        fun onInitialised(type: TestType)
        fun onStarted(type: TestType)
        // progress divided by total gives the fraction done.
        fun onProgress(type: TestType, progress: Double, total: Double)
        fun onComplete(type: TestType, result: IResult)
        fun onCancelled(type: TestType)
        fun onError(type: TestType, result: IResult, errorCode: ErrorCode?)
        // Comes once, after the schema runs out, with every appended result.
        fun onAllComplete(results: TestResults)
    }

    interface ContinuousTestCacheListener
}
