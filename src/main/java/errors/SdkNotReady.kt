package errors

/**
 * Logged as a warning when the SDK is used before it is ready.
 */
class SdkNotReady : Exception()
