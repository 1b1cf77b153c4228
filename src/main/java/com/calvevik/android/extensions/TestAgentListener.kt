/*
 * Adapts the ITestAgent.Listener callback interface into a set of optional lambdas, so callers
 * register only the events they need. Each setter, such as started or error, stores its lambda in
 * a private nullable field. The matching override then forwards the agent's event to that lambda
 * with the same arguments. An event whose handler is unset or cleared does nothing, and calling a
 * setter again replaces the earlier handler rather than adding a second one.
 */
package com.calvevik.android.extensions

import com.calvevik.android.TestType
import com.calvevik.android.model.ErrorCode
import com.calvevik.android.model.agent.ITestAgent
import com.calvevik.android.model.metric.TestResults
import com.calvevik.android.model.metric.result.IResult

class TestAgentListener: ITestAgent.Listener {
    /**
     * Each field stays null until its setter is called, and passing null to a setter unregisters
     * that event again.
     */
    private var _onInitialised: ((type: TestType) -> Unit)? = null
    private var _onStarted: ((type: TestType) -> Unit)? = null
    /**
     * Progress and total are handed on exactly as the agent reports them, and no ratio is computed
     * here.
     */
    private var _onProgress: ((type: TestType, progress: Double, total: Double) -> Unit)? = null
    private var _onComplete: ((type: TestType, result: IResult) -> Unit)? = null
    private var _onCancelled: ((type: TestType) -> Unit)? = null
    private var _onError: ((type: TestType, result: IResult, errorCode: ErrorCode?) -> Unit)? = null
    private var _onAllComplete: ((results: TestResults) -> Unit)? = null

    override fun onInitialised(type: TestType) {
        _onInitialised?.invoke(type)
    }

    override fun onStarted(type: TestType) {
        _onStarted?.invoke(type)
    }

    override fun onProgress(type: TestType, progress: Double, total: Double) {
        _onProgress?.invoke(type, progress, total)
    }

    override fun onComplete(type: TestType, result: IResult) {
        _onComplete?.invoke(type, result)
    }

    override fun onCancelled(type: TestType) {
        _onCancelled?.invoke(type)
    }

    override fun onError(type: TestType, result: IResult, errorCode: ErrorCode?) {
        _onError?.invoke(type, result, errorCode)
    }

    override fun onAllComplete(results: TestResults) {
        _onAllComplete?.invoke(results)
    }

    fun initialised(listener: ((type: TestType) -> Unit)?) {
        _onInitialised = listener
    }

    fun started(listener: ((type: TestType) -> Unit)?) {
        _onStarted = listener
    }

    fun progress(listener: ((type: TestType, progress: Double, total: Double) -> Unit)?) {
        _onProgress = listener
    }

    fun complete(listener: ((type: TestType, result: IResult) -> Unit)?) {
        _onComplete = listener
    }

    fun cancelled(listener: ((type: TestType) -> Unit)?) {
        _onCancelled = listener
    }

    fun error(listener: ((type: TestType, result: IResult, errorCode: ErrorCode?) -> Unit)?) {
        _onError = listener
    }

    fun allComplete(listener: ((results: TestResults) -> Unit)?) {
        _onAllComplete = listener
    }

}
