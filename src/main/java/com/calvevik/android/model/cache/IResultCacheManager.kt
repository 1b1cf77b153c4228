/*
 * Declares suspending submission of test results to a cache, with an optional listener called for
 * results flushed from it.
 */
package com.calvevik.android.model.cache

import com.calvevik.android.model.metric.TestResults

interface IResultCacheManager {

    interface Listener {
        fun  onCacheItemFlushed(results: TestResults)
    }

    suspend fun submitRemaining(listener: Listener?)

    suspend fun submit(results: TestResults, shouldFlushCache: Boolean = true, reason: String? = null, token: String? = null): TestResults
}
