/*
 * Lifecycle states for a load: in progress, completed, or failed.
 */
package app.auth

enum class LoadStatus {
    LOADING,
    COMPLETE,
    FAILED
}
