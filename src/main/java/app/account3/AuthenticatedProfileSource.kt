package app.account3

import app.auth.method.AuthMethod
import authresult.AuthResult
import kotlinx.coroutines.flow.Flow

/**
 * Profile request made with the given [AuthMethod].
 */
interface AuthenticatedProfileSource {
    /**
     * The caller chooses the authMethod; no default is applied.
     */
    suspend fun fetchProfileWithAuth(authMethod: AuthMethod): Flow<AuthResult>
}
