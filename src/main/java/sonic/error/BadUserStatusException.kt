package sonic.error

/**
 * Sonic refused the request because of the user's status (a 401 "Bad user status" error).
 */
class BadUserStatusException(message: String) : Exception(message)
