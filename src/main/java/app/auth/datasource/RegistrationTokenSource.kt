package app.auth.datasource

/** Adds and removes FCM registration tokens on a user's profile. */
interface RegistrationTokenSource {
    /**
     * Adds one token to the user's profile.
     */
    suspend fun updateRegistrationTokens(
        firebaseUserID: String,
        token: String,
    )

    /**
     * Removes one token from the user's profile.
     */
    suspend fun removeRegistrationTokens(
        firebaseUserID: String,
        token: String,
    )
}
