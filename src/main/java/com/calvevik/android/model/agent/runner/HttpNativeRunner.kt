/*
 * Combines the runner contract with a lifecycle listener for the same result type, so one object
 * both runs a test and receives its callbacks.
 */
package com.calvevik.android.model.agent.runner

import com.calvevik.android.IRunner
import com.calvevik.android.InteractorLifecycleListener
import com.calvevik.android.TestType
import com.calvevik.android.model.agent.runner.properties.ITestProperties
import com.calvevik.android.model.metric.result.IResult

interface HttpNativeRunner<TYPE : TestType, PROPS : ITestProperties, RESULT : IResult> :
    IRunner<TYPE, PROPS, RESULT>, InteractorLifecycleListener<RESULT>
