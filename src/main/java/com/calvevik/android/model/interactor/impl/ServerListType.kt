/*
 * Gives Gson the generic type List<Server> so element types survive erasure.
 */
package com.calvevik.android.model.interactor.impl

import com.google.gson.reflect.TypeToken
import com.calvevik.android.model.Server

class ServerListType : TypeToken<List<Server>>()
