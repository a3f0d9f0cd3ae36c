package errors

/**
 * Logged as a warning when the SDK fails to initialise.
 */
class InitializationFailure : Exception()
