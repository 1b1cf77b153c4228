/*
 * Contract for a speed test runner backed by native code. The execute methods start a download or
 * upload test and register a listener. The Progress and Complete methods receive
 * HttpTestResultCppStruct values for the running test, and their results end up in that listener.
 * terminateTest stops a running test.
 */
package com.calvevik.android.model.interactor

import com.calvevik.android.InteractorLifecycleListener
import com.calvevik.android.model.TestTarget
import com.calvevik.android.model.domain.HttpResult
import com.calvevik.android.model.interactor.jni.HttpTestResultCppStruct

interface IHttpNativeInteractor {

    fun downloadTestComplete(struct: HttpTestResultCppStruct)

    fun downloadTestProgress(struct: HttpTestResultCppStruct)

    fun executeDownloadSpeedTest(
        target: TestTarget,
        name: String,
        server: String,
        json: String,
        threads: Int = 3,
        interval: Float,
        listener: InteractorLifecycleListener<HttpResult>
    )

    fun executeUploadSpeedTest(
        target: TestTarget,
        name: String,
        server: String,
        json: String,
        threads: Int = 3,
        interval: Float,
        listener: InteractorLifecycleListener<HttpResult>
    )

    /**
     * Receives a text message from the native side.
     */
    fun logFromCppSide(message: String)

    fun terminateTest()

    fun uploadTestComplete(struct: HttpTestResultCppStruct)

    fun uploadTestProgress(struct: HttpTestResultCppStruct)
}
