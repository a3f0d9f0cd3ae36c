/*
 * Contract for a suspending lookup of the AuthInput used at login.
 */
package app.auth7

import auth.login.AuthInput

interface GetAuthProviderUseCase {
    suspend fun getAuthProvider(): AuthInput
}
