/*
 * Implements AuthRepository over FirebaseAuth. Sign-in calls await Firebase tasks directly. The
 * status stream and the Firebase-id stream both map events from the auth-state provider, each
 * through its own mapper. getCurrentUser reads the provider, while firebaseUser reads FirebaseAuth
 * itself. Sign-out runs in the injected scope on the injected dispatcher and reports completion
 * through a Deferred once a separate listener flow emits SignedOut.
 */
package app.auth4

import app.auth.datasource.AuthStateProvider
import app.auth.state.AuthState as AuthEvent
import app.auth.mapper.AuthEventMapper
import app.auth.mapper.CurrentUserMapper
import app.auth.state.AuthState
import app.auth2.UserStateListener
import app.extensions.logTaggedMessage
import logging.Logger
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import profile4.AuthResult
import profile4.FirebaseAuthCredentials
import profile4.FirebaseIdResult

/**
 * The dispatcher and scope are parameters, so the work of signInAnonymously and signOut can be
 * directed to any dispatcher and scope.
 */
class FirebaseAuthRepositoryImpl constructor(
    private val tourmaletAuth: FirebaseAuth,
    private val authDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val firebaseAuthDS: AuthStateProvider
) : AuthRepository {

    /**
     * This constructor uses Dispatchers.IO and GlobalScope, so the sign-out coroutine is not tied
     * to any caller's lifecycle.
     */
    constructor(
        tourmaletAuth: FirebaseAuth,
        firebaseAuthDS: AuthStateProvider
    ) : this(
        tourmaletAuth = tourmaletAuth,
        authDispatcher = Dispatchers.IO,
        scope = GlobalScope,
        firebaseAuthDS = firebaseAuthDS
    )

    /**
     * The mappers are built here rather than injected, and they turn provider values into the
     * profile-level result types.
     */
    private val currentUserMapper: CurrentUserMapper = CurrentUserMapper()
    private val authEventMapper: AuthEventMapper = AuthEventMapper()

    /**
     * Runs on the caller's dispatcher. Any failure, including a null user, is logged and rethrown,
     * so callers must handle the exception.
     */
    override suspend fun signInAsync(customToken: String) {
        try {
            Logger.tree.logTaggedMessage("AuthFeature", "signInAsync")
            val task = tourmaletAuth.signInWithCustomToken(customToken)
            val authResult = task.await()

            // error throws IllegalStateException, which the catch below logs and rethrows.
            val user = authResult.user ?: error("User from firebase is null or empty")

            Logger.tree.logTaggedMessage("AuthFeature", "signInAsync user id ${user.uid}")
        } catch (exception: Exception) {
            Logger.tree.tag("AuthFeature").e(exception, "signInAsync failed: ${exception.localizedMessage}")
            throw exception
        }
    }

    /**
     * Each provider event is mapped to one AuthState.
     */
    override fun observeUserLoggedStatus(): Flow<profile.model.AuthState> {
        return firebaseAuthDS.observeAuthState()
            .map(authEventMapper::mapToAuthState)
    }

    /**
     * Synchronous: it maps whatever user the provider holds at call time and does not wait for a
     * pending sign-in.
     */
    override fun getCurrentUser(): AuthResult {
        return currentUserMapper.map(firebaseAuthDS.currentUser())
    }

    // Returns the signed-in user, signing in anonymously when there is none
    override suspend fun firebaseUser(): FirebaseAuthCredentials {
        Logger.tree.logTaggedMessage("AuthFeature", "Fetching tourmalet firebase user")
        // An existing user, anonymous or not, is returned without any sign-in call.
        return tourmaletAuth.currentUser?.let { firebaseUser ->
            FirebaseAuthCredentials(firebaseUser.isAnonymous, firebaseUser.uid)
        } ?: run {
            // Runs on the caller's dispatcher, unlike signInAnonymously, which switches to
            // authDispatcher.
            val task = tourmaletAuth.signInAnonymously()
            val authResult = task.await()

            authResult.user?.let { user ->
                FirebaseAuthCredentials(user.isAnonymous, user.uid)
            } ?: run {
                // A completed sign-in with no user is surfaced as an exception rather than as
                // empty credentials.
                throw NullPointerException("Firebase auth returned a null user")
            }
        }
    }

    override suspend fun signInAnonymously() {
        withContext(authDispatcher) {
            Logger.tree.debug("AUTH DEBUGGING signInAnon")
            val task = tourmaletAuth.signInAnonymously()
            val authResult = task.await()
            // A missing uid is logged as an empty string. The method neither checks the user nor
            // returns it.
            Logger.tree.debug("AUTH DEBUGGING signInAnon user id ${authResult.user?.uid.orEmpty()}")
        }
    }

    /**
     * Uses the same provider stream as observeUserLoggedStatus; only the mapping differs.
     */
    override fun observeFirebaseId(): Flow<FirebaseIdResult> {
        return firebaseAuthDS.observeAuthState()
            .map(authEventMapper::mapToFirebaseId)
    }

    // Completes once the auth events report a signed-out user after signing out
    override fun signOut(): Deferred<Unit> {
        Logger.tree.logTaggedMessage("AuthFeature", "Firebase signOut")
        // The Deferred is returned at once. Awaiting it suspends until the launched coroutine
        // completes it, and it stays incomplete if no SignedOut state is ever collected.
        return CompletableDeferred<Unit>()
            .also { deferred ->
                scope.launch(authDispatcher) {
                    // Sign-out is triggered in onStart, so it runs when this collection begins.
                    // first then suspends until a SignedOut state arrives and stops collecting.
                    UserStateListener
                        .getAuthStateFlow()
                        .onStart { tourmaletAuth.signOut() }
                        .first { state -> state is AuthEvent.SignedOut }
                    Logger.tree.logTaggedMessage("AuthFeature", "Firebase signOut returns null user")
                    deferred.complete(Unit)
                }
            }
    }
}
