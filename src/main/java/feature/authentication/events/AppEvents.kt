package feature.authentication.events

/**
 * Actions of the already-completed-credentials screen.
 */
interface AppEvents {
    fun onDone()

    fun onForgotPassword()
}
