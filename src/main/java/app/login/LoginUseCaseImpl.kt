/*
 * Runs a sign-in request as a cold flow. Guest and unknown requests go to nonSelteviaLoginUseCase,
 * and all other requests create an account through the profile source. Each upstream item then
 * forwards the request to the handler, refreshes the private profile, puts the Firebase
 * credentials on the stored profile aggregate and emits Pending.
 */
package app.login

import app.account3.AuthenticatedProfileSource
import app.auth.map.AuthActionMapper
import app.extensions.logTaggedMessage
import app.profile3.UpdatePrivateProfileUseCase
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import auth.usecase.ProfileAggregateManager
import authresult.AuthResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import logging.Logger
import perf.PerfTracer
import profile.model.FirebaseAuthCredentials
import profile.model.ProfileAggregate
import authstate.SignInRequest
import authstate.SignInResult

class LoginUseCaseImpl(
    private val nonSelteviaLoginUseCase: NonSelteviaLoginUseCase,
    private val createAccountUseCase: AuthenticatedProfileSource,
    private val profileManager: ProfileAggregateManager,
    private val updatePrivateProfileUseCase: UpdatePrivateProfileUseCase,
    private val getFirebaseAuthCredentials: GetFirebaseAuthCredentialsUseCase,
    private val loginObserverWrite: ActionHandler,
) : ActionEffectSource {

    private val loginStore = AuthActionMapper()

    /**
     * Puts the current Firebase credentials on an aggregate, saves it in profileManager and
     * returns it. With a null argument it uses the manager's current aggregate. If both are null,
     * it builds a new aggregate that holds only the credentials.
     */
    private suspend fun legacyUpdateAggregate(profileAggregate: ProfileAggregate?): ProfileAggregate {
        val firebaseCreds = getFirebaseAuthCredentials(profileAggregate)
        Logger.logTaggedWarning("FIREBASE_USER_ID")
        Logger.logTaggedInfo(firebaseCreds.firebaseAuthID)
        val creds = FirebaseAuthCredentials(
            firebaseCreds.isAnonymous,
            firebaseCreds.firebaseAuthID
        )
        val aggregate: ProfileAggregate = (profileAggregate ?: profileManager.getProfileAggregate().value)
            ?.copy(firebaseAuthCredentials = creds)
            ?: ProfileAggregate(firebaseAuthCredentials = creds)
        profileManager.setProfileAggregate(aggregate)
        return aggregate
    }

    override suspend fun produceEffects(action: SignInRequest): Flow<SignInResult> {
        val perfTrace = PerfTracer.start("UC_LoginV2")
        // Nothing in this block runs until the returned flow is collected, and each collection
        // runs the whole login again.
        val flow = flow {
            Logger.logTaggedMessage("AuthFeature", "LoginUseCase v2")
            when (action) {
                is SignInRequest.GuestSignIn,
                is SignInRequest.UnknownSignIn -> nonSelteviaLoginUseCase.execute(action)

                else -> createAccountUseCase
                    .fetchProfileWithAuth(loginStore.map(action))
                    .map {
                        // Only a successfully created account lets the login continue.
                        if (it !is AuthResult.Success) {
                            // The exception ends the flow for its collector, so that item reaches
                            // neither the handler nor the Pending emit.
                            throw IllegalStateException("Account failed to create")
                        }
                    }
            }.map {
                // For each upstream item, the handler gets the request before the profile refresh
                // and credential update, and Pending follows both.
                loginObserverWrite.handle(action)
                legacyUpdateAggregate(
                    updatePrivateProfileUseCase.execute()
                )
                // This emit belongs to the outer flow builder, so the caller's collector gets one
                // Pending per upstream item.
                emit(SignInResult.Pending)
            }.collect()
        }
        perfTrace.stop()
        return flow
    }
}
