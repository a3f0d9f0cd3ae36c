/*
 * Contract for session actions: sign out, check sign-in, store a token, set up a user and enable
 * settings; LunaSessionManager implements it.
 */
package app.session3

interface SessionManager {
    fun signOut()
    fun isSignedIn(): Boolean
    fun storeSonicToken(sonicToken: String)
    fun initializeUser(sonicUserId: String)
    fun enableSettings()
}
