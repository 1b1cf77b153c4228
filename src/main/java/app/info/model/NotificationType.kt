/*
 * Chooses whether getNotificationMessage returns a status's state tag or its action tag.
 */
package app.info.model

enum class NotificationType {
    STATE, ACTION
}
