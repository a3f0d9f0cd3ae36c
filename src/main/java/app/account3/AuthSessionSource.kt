/*
 * Contract for suspending lookup of the current session's display state.
 */
package app.account3

import app.ui.visibility.DisplayState

interface AuthSessionSource {
    suspend fun getSession(): DisplayState
}
