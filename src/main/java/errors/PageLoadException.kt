package errors

class PageLoadException(message: String, cause: Throwable?) : Exception(message, cause)
