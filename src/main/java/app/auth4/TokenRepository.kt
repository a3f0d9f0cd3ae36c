/*
 * Declares suspending lookups of an id token and a refresh token.
 */
package app.auth4

interface TokenRepository {

    suspend fun getIdToken(): String

    suspend fun getRefreshToken(): String
}
