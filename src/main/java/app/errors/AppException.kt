package app.errors

/** Base of the app's own failures that carry a message. */
open class AppException(message: String) : Exception(message)
