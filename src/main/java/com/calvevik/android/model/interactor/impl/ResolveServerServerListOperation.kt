/*
 * Returns the interactor's file-loaded server list, or null when the interactor has no context.
 */
package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.Server

class ResolveServerServerListOperation(private val interactor: TargetServerInteractor) {

    suspend fun execute(): List<Server>? = interactor.context?.let { interactor.loadFromFile(it) }
}
