package app.notification.error

/**
 * Thrown when a notification DTO lacks a field the domain notification needs.
 */
class NotificationMappingException(message: String) : Exception(message)
