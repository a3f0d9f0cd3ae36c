/*
 * View state for a username screen: the entered name, its availability, a loading flag and the
 * button state.
 */
package app.state6

import app.availability.Availability

data class UsernameScreenViewState(
    val username: String = "",
    val usernameState: Availability = Availability.UNSPECIFIED,
    val usernameCheckIsLoading: Boolean = true,
    val buttonState: ButtonState = ButtonState.Visible,
) {
    /**
     * Any availability other than NOT_AVAILABLE counts, including UNSPECIFIED, but the default
     * state gives false because loading starts true.
     */
    fun isUsernameAvailable(): Boolean = usernameState != Availability.NOT_AVAILABLE && !usernameCheckIsLoading

    fun isButtonHidden() = buttonState == ButtonState.Hidden

    /**
     * Alpha value: 1.0 while the check is loading, 0.0 otherwise.
     */
    fun loadingAlpha(): Float = if (usernameCheckIsLoading) 1.0f else 0.0f
}
