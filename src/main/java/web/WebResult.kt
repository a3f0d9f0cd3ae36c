package web

/**
 * Outcome of a web request: the value on success, the error on failure.
 */
sealed class WebResult<out T> {

    class Success<out T>(private val value: T) : WebResult<T>() {
        fun value(): T = value
    }

    class Failure(private val error: Throwable) : WebResult<Nothing>() {
        fun error(): Throwable = error
    }
}
