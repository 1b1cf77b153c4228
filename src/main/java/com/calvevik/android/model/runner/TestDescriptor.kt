/*
 * Bundles a test type, its target, an inter-test delay in milliseconds and a result listener into
 * one serializable descriptor.
 */
package com.calvevik.android.model.runner

import com.calvevik.android.IRunner
import com.calvevik.android.TestType
import com.calvevik.android.model.TestTarget
import com.calvevik.android.model.metric.result.IResult

import java.io.Serializable

class TestDescriptor<T : TestType, R : IResult>(
    listener: IRunner.Listener<in R>,
    val target: TestTarget = TestTarget.INTERNET,
    val type: T,
    var interTestDelay: Long = 5000L
) : Serializable {

    /**
     * Stores the listener, which may accept any supertype of R, as a Listener<R> through a cast.
     */
    val listener: IRunner.Listener<R> = listener as IRunner.Listener<R>

}
