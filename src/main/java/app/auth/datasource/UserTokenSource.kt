package app.auth.datasource

/** Source for the user session tokens. */
interface UserTokenSource {
    /**
     * Both getters return a non-null String and must be called from a coroutine.
     */
    suspend fun getIdToken(): String

    suspend fun getRefreshToken(): String
}
