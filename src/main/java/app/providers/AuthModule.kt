/*
 * Builds auth use cases that all wrap the AuthRepository the caller passes in. Nothing is cached,
 * so every call creates a new object. Each method returns its object under an interface type, and
 * the two flow-based ones also receive Dispatchers.IO. The methods share no state and can be
 * called in any order.
 */
package app.providers

import app.auth4.AuthRepository
import app.usecase.FlowUseCase
import app.usecase.FlowUseCaseImpl
import auth.usecase.FirebaseIdStatusProvider
import auth.usecase.FirebaseUserIdUseCase
import auth.usecase.ObserveFirebaseIdAvailabilityUseCase
import auth.usecase.ObserveFirebaseIdAvailabilityUseCaseImpl
import auth.usecase.ObserveFirebaseIdUseCaseImpl
import auth.usecase.ObserveProfileUseCase
import kotlinx.coroutines.Dispatchers

class AuthModule {

    fun provideAuthRepository(firebaseAuthRepo: AuthRepository): FirebaseIdStatusProvider {
        return FirebaseUserIdUseCase(firebaseAuthRepo)
    }

    fun provideProfileRepository(
        repo: AuthRepository
    ): ObserveFirebaseIdAvailabilityUseCase {
        return ObserveFirebaseIdAvailabilityUseCaseImpl(repo)
    }

    fun provideTokenRepository(repo: AuthRepository): ObserveProfileUseCase {
        return ObserveFirebaseIdUseCaseImpl(repo, Dispatchers.IO)
    }

    fun provideSessionRepository(repo: AuthRepository): FlowUseCase {
        return FlowUseCaseImpl(repo, Dispatchers.IO)
    }
}
