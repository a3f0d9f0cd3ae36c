/*
 * Turns one sign-in request into a flow of sign-in results.
 */
package app.login

import kotlinx.coroutines.flow.Flow
import authstate.SignInRequest
import authstate.SignInResult

interface ActionEffectSource {
    suspend fun produceEffects(action: SignInRequest): Flow<SignInResult>
}
