/*
 * Holds a click event name and its message, both mutable and non-null.
 */
package app.ocean.model

data class TvClickEvent(
    var clickEvent: String,
    var clickMessage: String
)
