/*
 * Exception type that carries a message and, optionally, the throwable that caused it.
 */
package com.calvevik.android.exception

class InvalidTestSchemaException: Exception {
    constructor(message: String): super(message)
    constructor(message: String, cause: Throwable): super(message, cause)
}
