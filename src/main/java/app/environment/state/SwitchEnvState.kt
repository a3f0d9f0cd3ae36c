package app.environment.state

/**
 * Progress of an environment switch from the menu: Initial before any switch, then Success (the
 * screen restarts the app) or Error.
 */
sealed class SwitchEnvState {
    object Initial : SwitchEnvState()
    object Success : SwitchEnvState()
    object Error : SwitchEnvState()
}
