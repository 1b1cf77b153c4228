/*
 * Factory bound to one test type, target and properties. create turns a descriptor into a runner,
 * which is returned as the widened IRunner type.
 */
package com.calvevik.android

import com.calvevik.android.model.TestTarget
import com.calvevik.android.model.agent.runner.properties.ITestProperties
import com.calvevik.android.model.metric.result.IResult
import com.calvevik.android.model.runner.TestDescriptor

interface IRunnerFactory<TYPE : TestType, PROPS : ITestProperties, RESULT : IResult> {

    val testType: TYPE

    val testTarget: TestTarget

    val props: PROPS

    fun create(
        descriptor: TestDescriptor<out TYPE, RESULT>
    ): IRunner<TestType, ITestProperties, IResult>
}
