/*
 * Contract for authenticating with credentials-provider params and returning an AuthResult.
 */
package app.auth7

import auth.login.AuthResult
import auth.login.CredentialsProviderParams

internal interface SonicAuthUseCase {
    suspend fun authenticate(provider: CredentialsProviderParams): AuthResult
}
