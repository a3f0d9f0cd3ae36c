package retry

/**
 * A failure that is worth another attempt (a worker asks to be retried while attempts remain).
 */
open class RetryableException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
