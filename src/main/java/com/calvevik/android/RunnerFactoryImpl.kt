package com.calvevik.android

import com.calvevik.android.model.TestTarget
import com.calvevik.android.model.agent.runner.properties.ITestProperties
import com.calvevik.android.model.metric.result.IResult

/**
 * Abstract factory implementation, which holds test type, target and properties to create runners
 */
abstract class RunnerFactoryImpl<TYPE : TestType, PROPS : ITestProperties, RESULT : IResult>(
    override val testType: TYPE,
    override val testTarget: TestTarget,
    override val props: PROPS
) : IRunnerFactory<TYPE, PROPS, RESULT>
