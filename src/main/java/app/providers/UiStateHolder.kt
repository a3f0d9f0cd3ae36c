/*
 * Holds one observable auth state, starting as Pending until replaced.
 */
package app.providers

import auth.state.AuthState
import kotlinx.coroutines.flow.MutableStateFlow

class UiStateHolder {
    val state = MutableStateFlow<AuthState>(AuthState.Pending())
}
