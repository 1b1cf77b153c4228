/*
 * Reads the bundled servers.json asset as UTF-8 and parses it with Gson into a list of servers.
 */
package com.calvevik.android.model.interactor.impl

import android.content.Context
import com.google.gson.Gson
import com.calvevik.android.model.Server
import kotlinx.coroutines.CoroutineScope
import java.nio.charset.Charset

class TargetServerInteractorLoadFromFileOperationClosure(private val context: Context) :
    suspend (CoroutineScope) -> List<Server> {

    override suspend fun invoke(scope: CoroutineScope): List<Server> {

        // An empty asset yields an empty list without calling Gson; use closes the reader even if
        // reading fails.
        return context.assets.open("servers.json").bufferedReader(Charset.forName("UTF-8")).use { it.readText() }
            .let { if (it.isNotEmpty()) Gson().fromJson<List<Server>>(it, ServerListType().type) else emptyList() }
    }
}
