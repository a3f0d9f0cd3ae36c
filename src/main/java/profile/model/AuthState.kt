package profile.model

/**
 * Models Authentication state of a user.
 */
enum class AuthState {
    /**
     * Exactly two states, so a when over AuthState must cover both.
     */
    LOGGED_IN,
    NOT_LOGGED
}
