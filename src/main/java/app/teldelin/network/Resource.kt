/*
 * Wraps a request outcome as Success with a value, Error with a message and an optional value, or
 * Loading.
 */
package app.teldelin.network

sealed class Resource<T>(
    val value: T?, val message: String?
) {
    class Success<T>(value: T) :
        Resource<T>(value, null)

    class Error<T>(message: String, value: T?) :
        Resource<T>(value, message)

    class Loading<T>(value: T?) :
        Resource<T>(null, null)
}
