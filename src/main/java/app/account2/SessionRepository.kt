/*
 * Exposes one suspending lookup of the current session, which may be absent.
 */
package app.account2

import profile.model.Session

interface SessionRepository {
    suspend fun getSession(): Session?
}
