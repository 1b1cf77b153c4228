/*
 * Runs the system ping against one server's hostname and pairs the server with the output lines.
 */
package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.Server
import kotlinx.coroutines.CoroutineScope

class TargetServerInteractorPingHostClosure2(private val server: Server) :
    suspend (CoroutineScope) -> Pair<Server, List<String>?> {

    override suspend fun invoke(scope: CoroutineScope): Pair<Server, List<String>?> {
        var process: Process? = null

        try {
            // Merging the error stream means failure messages also show up in the returned lines.
            process = ProcessBuilder()
                .command("/system/bin/ping", "-i 0.2", "-w 1", server.hostname)
                .redirectErrorStream(true)
                .start()

            // Reads the ping output until the process closes its stream
            val result = process?.inputStream?.bufferedReader()?.readLines()

            return Pair(server, result)
        } catch (ex: Exception) {
            // FIXME We're eating up exceptions here
            TargetServerInteractor.TAG
        } finally {
            process?.destroy()
        }

        // Reached only after an exception; finally has already destroyed the process, and the list
        // is empty, not null.
        return Pair(server, emptyList())
    }
}
