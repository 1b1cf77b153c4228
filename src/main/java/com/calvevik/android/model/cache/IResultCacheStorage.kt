/*
 * Declares a store that appends, pops, clears and counts test results.
 */
package com.calvevik.android.model.cache

import com.calvevik.android.model.metric.TestResults

interface IResultCacheStorage {
    fun append(results: TestResults)

    fun pop(): TestResults?

    fun clear()

    fun size(): Int
}
