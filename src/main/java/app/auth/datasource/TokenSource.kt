package app.auth.datasource

/**
 * Source of a token string.
 */
interface TokenSource {
    /** Returns the current token. */
    fun getToken(): String?
}
