/*
 * Keeps a first-in, first-out queue of TestResults in one app-private file using Java
 * serialization, and rewrites the whole list on every change. append, clear and pop each lock on
 * the class object around their read and write, so instances in one process do not interleave.
 */
package com.calvevik.android.model.cache.impl

import android.content.Context
import com.calvevik.android.model.cache.IResultCacheStorage
import com.calvevik.android.model.metric.TestResults
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class ResultCacheStorage(private val context: Context) : IResultCacheStorage {

    companion object {
        private val TAG = ResultCacheStorage::class.java.simpleName
        private const val SK_RESULT_CACHE_FILE = "sk-result-cache-file.ser"
    }

    override fun append(results: TestResults) {
        synchronized(ResultCacheStorage::class.java) {
            // Adding at the tail means pop hands back the oldest entry first.
            write(read().toMutableList().apply { add(results) })
        }
    }

    override fun clear() {
        synchronized(ResultCacheStorage::class.java) {
            write(listOf())
        }
    }

    override fun pop(): TestResults? {
        synchronized(ResultCacheStorage::class.java) {
            val elements = read()
            // A single entry is handled like an empty list, so [a] writes an empty list and
            // returns a.
            if (elements.isEmpty() || elements.size == 1) {
                write(listOf())
            } else {
                // Copies the tail into a standalone list, so [a, b, c] writes [b, c] and returns
                // a.
                write(ArrayList(elements.subList(1, elements.size)))
            }
            return elements.firstOrNull()
        }
    }

    /**
     * Counts by deserializing the whole file each time.
     */
    override fun size(): Int = read().size

    private fun read(): List<TestResults> {
        // A missing file, unreadable content or a non-list object all end in the catch, so the
        // queue reads as empty.
        val results = try {
            context
                .openFileInput(SK_RESULT_CACHE_FILE)
                ?.use { stream ->
                    ObjectInputStream(stream).use { it.readObject() as List<TestResults> }
                }
        } catch (e: Exception) {
            null
        } ?: return emptyList()

        return if (results.isEmpty()) emptyList() else results
    }

    private fun write(collection: Collection<TestResults>) {
        try {
            (context.openFileOutput(SK_RESULT_CACHE_FILE, Context.MODE_PRIVATE)
                ?: throw IOException("Returned file output stream is null"))
                .use { stream ->
                    ObjectOutputStream(stream).use { it.writeObject(collection) }
                }
        } catch (e: IOException) {
            // A failed write leaves the cache as it was
        }
    }

}
