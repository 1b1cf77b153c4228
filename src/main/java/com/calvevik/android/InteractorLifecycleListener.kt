package com.calvevik.android

import com.calvevik.android.model.ErrorCode
import com.calvevik.android.model.metric.result.IResult

interface InteractorLifecycleListener<R : IResult> {
    fun onProgress(type: TestType, progress: Double, total: Double)
    /**
     * errorCode defaults to null, so callers without a code can omit it.
     */
    fun onError(type: TestType, result: R, errorCode: ErrorCode? = null)
    fun onComplete(type: TestType, result: R)
    fun onCancelled(type: TestType)

    /** NoOp implementation which can be used for Kotlin default value */
    object NOOP : InteractorLifecycleListener<IResult> {
        override fun onProgress(type: TestType, progress: Double, total: Double) {
            // empty implementation; use this as default if you don't care about progress reports
        }

        override fun onError(type: TestType, result: IResult, errorCode: ErrorCode?) {
            // empty implementation; use this as default if you don't care about progress reports
        }

        override fun onComplete(type: TestType, result: IResult) {
            // empty implementation; use this as default if you don't care about progress reports
        }

        override fun onCancelled(type: TestType) {
            // empty implementation; use this as default if you don't care about progress reports
        }
    }
}
