/*
 * Contract for persisting a session token string supplied by the caller.
 */
package app.auth7

interface AuthTokenSaver {
    fun saveToken(token: String)
}
