package com.calvevik.android.model.interactor.jni

/**
 * Data class for the result of the C++ HTTP test.
 */
data class HttpTestResultCppStruct(
    /**
     * If the test succeeded.
     */
    val success: Boolean,
    /**
     * If the test was cancelled.
     */
    val cancelled: Boolean,
    /**
     * Test progress.
     */
    val progress: Double,
    /**
     * Host name of the test server.
     */
    val hostname: String?,
    /**
     * Host address of the test server.
     */
    val hostAddress: String?,
    /**
     * Test type.
     */
    val type: Int,
    /**
     * Number of threads used by the test.
     */
    val threadCount: Int,
    /**
     * Test duration.
     */
    val duration: Double,
    /**
     * Test warmup duration.
     */
    val warmupDuration: Double,
    /**
     * Warmup bytes.
     */
    val warmupBytes: Long,
    /**
     * Test bytes.
     */
    val testBytes: Long,
    /**
     * Throughput.
     */
    val throughput: Double
)
