/*
 * Supplies the HTTP download and upload tests. A lazily created singleton holds the native
 * interactor. The companion loads the native library the first time it is initialised and builds
 * HttpTestProperties with defaults. download and upload each return a factory whose create builds
 * the matching runner from a descriptor. That runner shares the module's interactor and the
 * factory's properties.
 */
package com.calvevik.android

import android.util.Log

import com.calvevik.android.model.TestTarget
import com.calvevik.android.model.agent.runner.impl.DownloadTestRunner
import com.calvevik.android.model.agent.runner.impl.UploadTestRunner
import com.calvevik.android.model.agent.runner.properties.ITestProperties
import com.calvevik.android.model.agent.runner.properties.impl.HttpTestProperties
import com.calvevik.android.model.domain.HttpResult
import com.calvevik.android.model.interactor.IHttpNativeInteractor
import com.calvevik.android.model.interactor.impl.HttpNativeInteractor
import com.calvevik.android.model.metric.result.IResult
import com.calvevik.android.model.runner.TestDescriptor
import com.calvevik.android.values.ValuesProviderSDK

class HttpModule(
    private val nativeInteractor: IHttpNativeInteractor
) : IModule {

    /**
     * Used only by the lazy singleton, which pairs the module with a fresh HttpNativeInteractor.
     */
    private constructor() : this(HttpNativeInteractor())

    companion object {
        private val TAG: String = HttpModule::class.java.simpleName

        /**
         * Singleton instance
         */
        @JvmStatic
        val instance: HttpModule by lazy { HttpModule() }

        // Runs once when the companion is initialised, timing the library load and logging the
        // elapsed milliseconds.
        init {
            val time = System.currentTimeMillis()
            loadNativeLibrary()
            Log.i(TAG, "Time taken to load library: ${System.currentTimeMillis() - time}ms")
        }

        // Port and duration are strings that default to "80" and "5". The connection count and
        // report interval defaults are read from ValuesProviderSDK on each call.
        @JvmStatic
        fun properties(
            host: String,
            port: String = "80",
            duration: String = "5",
            numConnections: Int = ValuesProviderSDK.numConcurrentConnections(),
            reportInterval: Float = ValuesProviderSDK.reportUpdateIntervalSecs()
        ) = HttpTestProperties(host, port, duration, numConnections, reportInterval)

        private fun loadNativeLibrary() {
            try {
                // Every Throwable is caught, including link errors, so the success log below is
                // the only sign that the library loaded.
                System.loadLibrary("calvevik-native-lib-http")
                Log.i(TAG, "calvevik-native-lib-http library loaded.")
            } catch (ex: Throwable) {
                // loading failures are ignored
            }
        }
    }

    /**
     * Lists the two test types this module builds factories for.
     */
    override val tests: List<TestType> = listOf(DOWNLOAD, UPLOAD)

    /**
     * The anonymous factory is typed to DOWNLOAD. Its casts to HttpResult and to the wider
     * interface types are unchecked and erased, so they do not verify the descriptor's result type
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun download(properties: HttpTestProperties): IRunnerFactory<TestType, ITestProperties, IResult> = object :
        RunnerFactoryImpl<DOWNLOAD, HttpTestProperties, IResult>(
            DOWNLOAD, TestTarget.INTERNET, properties
        ) {

        override fun create(descriptor: TestDescriptor<out DOWNLOAD, IResult>): IRunner<TestType, ITestProperties, IResult> =
            DownloadTestRunner(nativeInteractor, descriptor as TestDescriptor<DOWNLOAD, HttpResult>, properties) as IRunner<TestType, ITestProperties, IResult>
    } as IRunnerFactory<TestType, ITestProperties, IResult>

    /**
     * Mirrors download, but uses UPLOAD and UploadTestRunner.
     */
    @Suppress("UNCHECKED_CAST")
    fun upload(properties: HttpTestProperties): IRunnerFactory<TestType, ITestProperties, IResult> = object :
        RunnerFactoryImpl<UPLOAD, HttpTestProperties, IResult>(
            UPLOAD, TestTarget.INTERNET, properties
        ) {

        override fun create(descriptor: TestDescriptor<out UPLOAD, IResult>): IRunner<TestType, ITestProperties, IResult> =
            UploadTestRunner(nativeInteractor, descriptor as TestDescriptor<UPLOAD, HttpResult>, properties) as IRunner<TestType, ITestProperties, IResult>
    } as IRunnerFactory<TestType, ITestProperties, IResult>
}
