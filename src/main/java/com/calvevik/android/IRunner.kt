/*
 * Runner for one test that is driven by execute and cancel. By default its type, target and
 * listener are taken from the descriptor, and properties hold its settings. The listener receives
 * initialise, start, progress (with total and average speed), error (with an optional ErrorCode),
 * completion and cancellation callbacks. NULL_HOST is the literal "null".
 */
package com.calvevik.android

import com.calvevik.android.model.ErrorCode
import com.calvevik.android.model.TestTarget
import com.calvevik.android.model.agent.runner.properties.ITestProperties
import com.calvevik.android.model.metric.result.IResult
import com.calvevik.android.model.runner.TestDescriptor

interface IRunner<TYPE : TestType, PROPS : ITestProperties, RESULT : IResult> {

    val properties: PROPS
    val descriptor: TestDescriptor<TYPE, RESULT>
    fun getTestType(): TYPE = descriptor.type
    fun getTestTarget(): TestTarget = descriptor.target

    val listener: Listener<RESULT>
        get() = descriptor.listener

    fun execute()
    fun cancel()

    interface Listener<R : IResult> {
        fun onInitialised(type: TestType)
        fun onStarted(type: TestType)
        fun onProgress(type: TestType, progress: Double, total: Double, avrSpeed: Double)
        fun onError(type: TestType, result: R, code: ErrorCode?)
        fun onComplete(type: TestType, result: R)
        fun onCancelled(type: TestType)
    }

    companion object {
        const val NULL_HOST = "null"
    }
}
