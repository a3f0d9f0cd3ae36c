/*
 * Declares a suspending call that sends a sign-in link to an email address, plus a loading-state
 * toggle.
 */
package app.account2

interface AuthGateway {
    suspend fun sendSignInLink(email: String)
    fun setLoading(isLoading: Boolean)
}
