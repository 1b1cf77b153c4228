/*
 * Picks ping-test servers: server lists are loaded from the network or a bundled file, each server
 * is pinged concurrently on the IO dispatcher, and each ping output is parsed into a Score with
 * packet counts and round-trip times. Only scores that have a round-trip time are kept and sorted.
 * Either the whole sorted list or the top server is returned. Each suspend entry point also has a
 * blocking variant built on runBlocking and a CompletableFuture variant built on
 * GlobalScope.future. The resolve methods get their results back from closures through an
 * AtomicReference that they read after the scope finishes.
 */
package com.calvevik.android.model.interactor.impl

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.calvevik.android.extensions.firstDouble
import com.calvevik.android.extensions.firstInt
import com.calvevik.android.model.PacketInfo
import com.calvevik.android.model.RoundTripTime
import com.calvevik.android.model.Score
import com.calvevik.android.model.Server
import com.calvevik.android.model.interactor.ITargetServerInteractor
import com.calvevik.android.network.client.ApiClient
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.future.future
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class TargetServerInteractor(val context: Context, val client: ApiClient?) : ITargetServerInteractor {

    companion object {
        val TAG: String = TargetServerInteractor::class.java.simpleName
    }

    override suspend fun resolveServerList(url: String): List<Score>? {
        // Starts as null, so the method returns null unless the closure stores a list.
        val scores = AtomicReference<List<Score>?>(null)
        // coroutineScope suspends until the closure and every coroutine it launched have finished,
        // so the get() below sees whatever the closure stored.
        coroutineScope(TargetServerInteractorResolveServerListClosure2(this, url, scores))
        return scores.get()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun resolveServerListAsyncCompat(url: String): List<Score>? {
        // Blocks the calling thread until resolveServerList finishes, while the work itself runs
        // on the IO dispatcher; calling this from the main thread stalls it for the whole ping
        // round.
        return runBlocking(Dispatchers.IO) {
            resolveServerList(url)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun resolveServerListAsync(url: String): CompletableFuture<List<Score>?> {
        // The future starts at once in GlobalScope, so it is not cancelled with any caller scope;
        // it completes exceptionally if resolveServerList throws. CompletableFuture needs API 24,
        // hence the N annotation.
        return GlobalScope.future {
            resolveServerList(url)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun resolveServerAsyncCompat(url: String): Server? {
        return runBlocking(Dispatchers.IO) {
            resolveServer(url)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun resolveServerAsyncCompat(): Server? {
        return runBlocking(Dispatchers.IO) {
            resolveServer()
        }
    }

    /* Returns an object representing the resolved server */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun resolveServerAsync() : CompletableFuture<Server?> {
        return GlobalScope.future {
            resolveServer()
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun resolveServerAsync(url: String) : CompletableFuture<Server?> {
        return GlobalScope.future {
            resolveServer(url)
        }
    }

    override suspend fun resolveServer(url: String): Server? {
        val server = AtomicReference<Server?>(null)
        // Same hand-off as resolveServerList: the server is read only after the scope and its
        // children complete.
        coroutineScope(TargetServerInteractorResolveServerClosure4(this, url, server))
        return server.get()
    }

    /** Gets a server*/
    override suspend fun resolveServer(): Server? {
        val server = AtomicReference<Server?>(null)
        // Differs from the url overload only in that the closure is given no URL.
        coroutineScope(TargetServerInteractorResolveServerClosure2(this, server))
        return server.get()
    }

    /**
     * Loads the list of servers we ping test from the network
     *
     * @param  url the url of the server list
     */
    suspend fun loadFromNetwork(url: String): List<Server> {
        // Stays empty unless the response is successful and has a non-null body.
        var result = listOf<Server>()
        try {
            // A null client or service short-circuits to a null response, and so to an empty list.
            // Exceptions rethrown by await are swallowed by the catch below.
            val response = client?.getService()?.loadServerListAsync(url)?.await()
            if (response != null && response.isSuccessful) {
                result = response.body() ?: listOf()
            }
        } catch (e: Exception) {
            // Any failure leaves the result as an empty list
        }
        return result
    }

    /** Loads and returns a list of servers we ping test from our file system
     *  returns list of servers
     */
    suspend fun loadFromFile(context: Context): List<Server> {
        // The load runs on the IO dispatcher; await rethrows any failure from the closure to the
        // caller, because nothing here catches it.
        val deferred = GlobalScope.async(
            Dispatchers.IO,
            block = TargetServerInteractorLoadFromFileOperationClosure(context)
        )
        return deferred.await()
    }

    /** Gets response times given a server
     * A server we ping test
     **/
    suspend fun pingHost(server: Server): Pair<Server, List<String>?> {
        // Suspends the caller until the closure returns the server paired with its output lines,
        // where the list may be null.
        return withContext(Dispatchers.IO, TargetServerInteractorPingHostClosure2(server))
    }

    /** Pings the provided [list] and returns the scores that have round trip times, sorted
     * Returns null if the list is empty or no score has a round trip time
     **/
    suspend fun processServerList(list: List<Server>): List<Score?>? {
        // An empty input gives null, not an empty list.
        if (list.isEmpty()) return null
        val result = mutableListOf<Score?>()

        val deferredList = mutableListOf<Deferred<Pair<Server, List<String>?>>>()
        // Each server gets its own async job, and the job starts right away, so all pings run at
        // the same time; deferredList keeps input order.
        list.forEach { server ->
            val deferred = GlobalScope.async(
                Dispatchers.IO,
                block = TargetServerInteractorProcessServerListInlinedForEachLambda1(
                    server, this@TargetServerInteractor, deferredList
                )
            )
            deferredList.add(deferred)
        }
        // Awaiting in order keeps result aligned with the input, and the total wait is about that
        // of the slowest ping. analyse may add null for output it cannot parse.
        deferredList.forEach {
            val response = it.await()
            /* analyse the ping times */
            val score = analyse(response)
            result.add(score)
        }
        // Keeps only non-null scores that carry a roundTripTime; for three servers where one fails
        // to parse and one has no rtt line, one score remains.
        val finalResult = result.filter {
            it?.roundTripTime?.let { _ ->
                return@filter true
            } ?: run {
                return@filter false
            }
        }
        // An empty list after sorting is turned into null, so callers never get an empty list.
        return finalResult.sortedWith(TargetServerInteractorProcessServerListInlinedSortedByClosure()).let {
            if (it.isNotEmpty()) {
                return@let it
            }
            return@let null
        }
    }

    /**
     * Pings the provided [list] and returns the chosen server
     * Returns null if the list is empty or no score has a round trip time
     **/
    suspend fun processServer(list: List<Server>): Server? {
        if (list.isEmpty()) return null
        // A single server is returned after a fixed 1000 ms wait, without being pinged.
        if (list.size == 1) {
            delay(TimeUnit.MILLISECONDS.toMillis(1000L))
            return list[0]
        }
        val result = mutableListOf<Score?>()
        val deferredList = mutableListOf<Deferred<Pair<Server, List<String>?>>>()
        list.forEach { server ->
            val deferred = GlobalScope.async(
                Dispatchers.IO,
                block = TargetServerInteractorProcessServerInlinedForEachLambda1(
                    server, this@TargetServerInteractor, deferredList
                )
            )
            deferredList.add(deferred)
        }

        deferredList.forEach {
            val response = it.await()
            // Analyse the ping times
            val score = analyse(response)
            result.add(score)
        }
        val finalResult = result.filter {
            it?.roundTripTime?.let { _ ->
                return@filter true
            } ?: run {
                return@filter false
            }
        }

        val sortedResult = finalResult.sortedWith(TargetServerInteractorProcessServerInlinedSortedByClosure())
        if (sortedResult.isNotEmpty()) {
            // The best score is the first element after sorting with the comparator closure.
            val finalServer = sortedResult.first()
            // The filter has removed null scores; if this score's server is null, the last input
            // server is returned instead.
            return finalServer?.server?.let { server ->
                return@let server
            } ?: run {
                return@run list.last()
            }
        }
        // Reached when no server produced a round-trip time.
        return null
    }

    /**
     * Analyses the response given by a server
     *
     * An object representing one response given a server
     *
     */
    private fun analyse(pair: Pair<Server, List<String>?>): Score? {
        val server = pair.first
        val responses = pair.second

        // Starts with only the server set; packetInfo and roundTripTime are copied in as matching
        // lines are parsed.
        var result = Score(server = server)
        // A null response list yields a Score with no round-trip time, which both process methods
        // then filter out.
        if (responses != null) {
            try {
                for (response in responses) {
                    if (response.contains("packets transmitted")) {
                        // The summary line is split on commas. With four fields, loss and time are
                        // fields 2 and 3. With five, an extra field sits third, so loss and time
                        // shift to 3 and 4. Any other count returns null for the whole server.
                        val keyMap = response.split(",")
                        when (keyMap.size) {
                            4 -> {
                                result = result.copy(
                                    packetInfo = PacketInfo(
                                        keyMap[0].firstInt(), /*packetsTransmitted=*/
                                        keyMap[1].firstInt(), /*packetsReceived=*/
                                        keyMap[2].firstDouble(), /*PacketLoss=*/
                                        keyMap[3].firstInt() /*timeMs=*/
                                    )
                                )
                            }
                            5 -> {
                                result = result.copy(
                                    packetInfo = PacketInfo(
                                        keyMap[0].firstInt(), /*packetsTransmitted=*/
                                        keyMap[1].firstInt(), /*packetsReceived=*/
                                        keyMap[3].firstDouble(), /*PacketLoss=*/
                                        keyMap[4].firstInt() /*timeMs=*/
                                    )
                                )
                            }
                            else -> {
                                return null
                            }
                        }
                    }
                    if (response.contains("rtt")) {
                        // rtt min/avg/max/mdev = 34.103/34.103/34.103/0.000 ms
                        val time = response.substring(response.indexOf("=") + 1, response.length)
                            .trim()
                        // Cuts at the first space and splits on "/", which gives the four values
                        // min, avg, max and mdev. If no space follows, indexOf returns -1,
                        // substring throws, and the catch below returns null.
                        val split = time.substring(0, time.indexOf(" "))
                            .trim()
                            .split("/")
                        // Any count other than four discards the score; mdev is stored as jitter.
                        if (split.size == 4) {
                            val minMs = split[0].toDouble()
                            val avgMs = split[1].toDouble()
                            val maxMs = split[2].toDouble()
                            val mdevMs = split[3].toDouble()
                            result = result.copy(
                                roundTripTime = RoundTripTime(
                                    min = minMs,
                                    average = avgMs,
                                    max = maxMs,
                                    jitter = mdevMs
                                )
                            )
                        } else {
                            return null
                        }
                    }
                }
            } catch (e: Exception) {
                return null
            }
        }
        return result
    }
}
