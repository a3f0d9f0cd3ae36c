/*
 * Contract for handling a logout, given an Event, in a suspend call.
 */
package auth.usecase

import app.analytics4.Event

interface LogoutEventHandler {
    suspend fun handleLogout(logoutEvent: Event)
}
