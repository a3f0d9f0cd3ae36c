/*
 * Auth and blocking state for profile options, defaulting to NOT_LOGGED and NotBlocked.
 */
package app.profile7

import profile.model.AuthState

data class ProfileOptionsState(
    val isUserLogged: AuthState = AuthState.NOT_LOGGED,
    val blockingStatus: BlockingStatus = BlockingStatus.NotBlocked
)
