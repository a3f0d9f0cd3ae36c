/*
 * Handles sign-in requests that do not go through Seltevia, returning a cold flow that does its
 * work only when collected. A guest request signs in anonymously and then deletes the account
 * through the profile repository. An unknown request only loads the profile. Both emit a single
 * Unit; any other request fails with a coded exception.
 */
package app.login

import app.auth4.AuthRepository
import app.account2.UserRepository
import app.errors6.CodedException
import app.extensions.logTaggedMessage
import authstate.SignInRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger

class NonSelteviaLoginUseCase constructor(
    private val firebaseAuthRepository: AuthRepository,
    private val privateProfileRepository: UserRepository
) {

    /**
     * The flow builder defers every call below to collection time, so a bad action throws to the
     * collector, not to the caller of execute.
     */
    suspend fun execute(action: SignInRequest): Flow<Unit> = flow {
        when {
            // Anon sign-in
            action is SignInRequest.GuestSignIn -> {
                Logger.instance.logTaggedMessage("AuthFeature", "NonSelteviaLoginUseCase anon user")
                firebaseAuthRepository.signInAnonymously()
                // Runs only after signInAnonymously returns; if that throws, no delete happens and
                // the error reaches the collector.
                privateProfileRepository.deleteAccount()
                emit(Unit)
            }
            // implicit User sign-in
            action is SignInRequest.UnknownSignIn -> {
                Logger.instance.logTaggedMessage("AuthFeature", "NonSelteviaLoginUseCase implicit user")
                // The returned profile is discarded; only success or failure matters here.
                privateProfileRepository.getProfile()
                emit(Unit)
            }
            else -> throw InvalidActionException(
                IllegalStateException("Invalid action passed to NonSelteviaLoginUseCase")
            )
        }
    }

    /**
     * Carries the code "TO-7" and keeps the IllegalStateException as its cause.
     */
    class InvalidActionException(cause: IllegalStateException) : CodedException("TO-7", "Invalid action passed to NonSelteviaLoginUseCase", cause)
}
