/*
 * Reads the current Firebase user on the IO dispatcher, turns it into fresh credentials and writes
 * them into a profile aggregate, with the whole step timed by a performance trace. The aggregate
 * is the one passed in or, when that is null, the one currently held by the
 * ProfileAggregateManager.
 */
package auth.usecase

import app.auth4.AuthRepository
import logging.Logger
import perf.PerfTracer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import profile.model.ProfileAggregate
import profile4.FirebaseAuthCredentials

internal class GetFirebaseAuthCredentialsUseCaseImpl(
    private val repo: AuthRepository,
    private val profileManager: ProfileAggregateManager,
    private val ioDispatcher: CoroutineDispatcher
) : GetFirebaseAuthCredentialsUseCase {

    /**
     * Defaults to Dispatchers.IO; the primary constructor lets callers supply another dispatcher.
     */
    constructor(repo: AuthRepository, profileManager: ProfileAggregateManager) : this(repo, profileManager, Dispatchers.IO)

    override suspend operator fun invoke(profileAggregate: ProfileAggregate?): FirebaseAuthCredentials {
        val trace = PerfTracer.startTrace("UC_getFirebaseAuthCredentialsV2")
        val newFirebaseAuthCredentials = withContext(ioDispatcher) {
            val firebaseUser = repo.firebaseUser()
            Logger.tree.logD("AUTH DEBUGGING GetFirebaseAuthCredentialsV2Usecase fetch")
            Logger.tree.logD("AUTH DEBUGGING GetFirebaseAuthCredentialsV2Usecase ${firebaseUser.isAnonymous}")

            val newFirebaseAuthCredentials = with(firebaseUser) {
                FirebaseAuthCredentials(isAnonymous, firebaseAuthID)
            }
            // With no argument and no held value, nothing is stored, yet the fresh credentials are
            // still returned.
            val currentProfileAggregate = profileAggregate ?: profileManager.getProfileAggregate().value
            if (currentProfileAggregate != null) {
                val newCredentials = currentProfileAggregate.firebaseAuthCredentials.copy(
                    isAnonymous = newFirebaseAuthCredentials.isAnonymous,
                    firebaseAuthID = newFirebaseAuthCredentials.firebaseAuthID
                )
                // The holder publishes with postValue, so reading the manager right after this
                // call can still show the old aggregate.
                profileManager.setProfileAggregate(
                    currentProfileAggregate.copy(firebaseAuthCredentials = newCredentials)
                )
            }
            newFirebaseAuthCredentials
        }

        trace.stop()
        return newFirebaseAuthCredentials
    }
}
