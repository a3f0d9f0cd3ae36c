package app.auth7

import auth.login.SelteviaParams

internal interface GetCredentialsUseCase {
    /**
     * Returns the SelteviaParams; implementations may suspend while reading them.
     */
    suspend fun getCredentials(): SelteviaParams
}
