/*
 * Gives out the stream of sign-in requests for collectors.
 */
package app.login

import kotlinx.coroutines.flow.Flow
import authstate.SignInRequest

interface ActionFlowSource {
    suspend fun getActionFlow(): Flow<SignInRequest>
}
