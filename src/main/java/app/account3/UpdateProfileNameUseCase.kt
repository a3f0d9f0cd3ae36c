package app.account3

/**
 * Saves the user's first and last name to the private profile.
 */
interface UpdateProfileNameUseCase {
    suspend fun updateName(firstName: String?, lastName: String?)
}
