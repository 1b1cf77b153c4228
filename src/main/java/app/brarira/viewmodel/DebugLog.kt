package app.brarira.viewmodel

import app.image.logD

/** Logs a message under the class's name. */
fun Any.DebugLog(message: String) = logD(javaClass.simpleName, message)
