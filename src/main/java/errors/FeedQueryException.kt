package errors

class FeedQueryException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
