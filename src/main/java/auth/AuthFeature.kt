/*
 * Keeps one Firebase user's private profile document observed and exposes it as a stream of
 * ProfileResult values. configure must run first, because every dependency is lateinit. On each
 * auth state, listenForPrivateProfileChanges either subscribes to the signed-in user's document or
 * emits an already-observed or signed-out error, and sign-out also removes the subscription.
 * Firestore snapshots arrive in onEvent, are mapped to a profile and emitted into the shared
 * profileState, which both returned flows read. profileFlow adds remote config updates on success
 * and rethrows Firestore failures.
 */
package auth

import app.auth.mapper.ProfileMapper
import app.auth2.UserStateListener
import app.error.PrivateProfileAlreadyObservedException
import app.errors6.ChainedException
import app.errors6.FirebaseIdError
import app.errors6.ReasonException
import app.errors6.ReasonFailure
import app.extensions.logError
import app.extensions.logTaggedDetail
import app.extensions.logTaggedMessage
import app.retry.retryExponential
import app.auth.state.AuthState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.cytario.teide.authentication.data.model.PrivateProfileDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import profileresult.ProfileResult
import remoteconfig.RemoteConfigHelper
import logging.Logger
import timber.log.Timber

object AuthFeature : EventListener<DocumentSnapshot> {

    /**
     * Starts as Loading. Being a StateFlow, it holds only the latest result, so a late collector
     * sees just the current value, and equal consecutive results are merged.
     */
    private val profileState: MutableStateFlow<ProfileResult> = MutableStateFlow(ProfileResult.Loading)
    private lateinit var privateProfileCollection: CollectionReference
    private lateinit var scope: CoroutineScope
    private lateinit var mapper: ProfileMapper
    private lateinit var auth: FirebaseAuth
    private lateinit var remoteConfigHelper: RemoteConfigHelper
    private lateinit var dispatcher: CoroutineDispatcher
    private var profileListener: ListenerRegistration? = null
    /**
     * Uid of the user whose document is observed. It is null until a non-anonymous sign-in and
     * becomes null again after sign-out.
     */
    private var currentUserId: String? = null

    /**
     * The side effects run once per collected value, so every Success pushes its user properties
     * to remote config. remoteConfigHelper is read here at collection time, so configure must be
     * called first.
     */
    val profileFlow: Flow<ProfileResult> = profileState.map { profileResult ->
        when (profileResult) {
            is ProfileResult.Success -> {
                Logger.logTaggedMessage(
                    "AuthFeature",
                    "force fetch and update user properties ${profileResult.profile.userProperties}"
                )
                // force fetches and updates the user properties
                remoteConfigHelper.updateUserProperties(profileResult.profile.userProperties)
            }
            is ProfileResult.Error -> {
                // Only Firestore exceptions are logged and thrown into retryExponential. Other
                // Error results, such as sign-out, pass through as values.
                if (profileResult.exception is FirebaseFirestoreException) {
                    Logger.logError(
                        "AuthFeature",
                        ChainedException(
                            "Private profile fetch failed",
                            profileResult.exception
                        )
                    )
                    throw profileResult.exception
                }
            }
            else -> {}
        }
        profileResult
    }.retryExponential()

    /**
     * Must be called before any other member is used, or the lateinit fields throw. onEvent
     * launches its work into the scope given here.
     */
    fun configure(
        remoteConfigHelper: RemoteConfigHelper,
        profileCollection: CollectionReference,
        auth: FirebaseAuth,
        mapper: ProfileMapper,
        coRoutineScope: CoroutineScope = GlobalScope,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        this.auth = auth
        this.dispatcher = dispatcher
        this.remoteConfigHelper = remoteConfigHelper
        this.mapper = mapper
        this.privateProfileCollection = profileCollection
        this.scope = coRoutineScope
    }

    // Starts listening to auth state changes once the profile state is collected
    fun CoroutineScope.listenForPrivateProfileChanges(): Flow<ProfileResult> =
        profileState.onStart {
            // Removing before adding keeps a repeated collection from registering the same
            // listener twice.
            auth.removeAuthStateListener(UserStateListener)
            auth.addAuthStateListener(UserStateListener)
            // Each auth state is handled in its own coroutine, launched in the receiver scope.
            UserStateListener.getAuthStateFlow().collect { authState ->
                launch {
                    when (authState) {
                        is AuthState.SignedInUser -> {
                            Timber.d("AUTH DEBUGGING Auth status changed firebaseId ${authState.user.uid}")
                            Logger.logTaggedMessage(
                                "AuthFeature",
                                "Auth status changed firebaseId ${authState.user.uid}"
                            )

                            // A repeat sign-in of the already observed uid emits an
                            // already-observed error instead of subscribing again, so the existing
                            // listener stays in place.
                            if (authState.user.uid == currentUserId) {
                                // Observed already, skipping
                                profileState.emit(
                                    ProfileResult.Error(
                                        PrivateProfileAlreadyObservedException()
                                    )
                                )
                            } else {
                                observeProfile(authState.user.isAnonymous, authState.user.uid)
                            }
                        }
                        is AuthState.SignedOut -> {
                            // Sign-out clears currentUserId and removes the current
                            // listener.
                            profileListener?.remove()
                            profileListener = null
                            // Clearing the uid lets the same user be observed again after signing
                            // back in.
                            currentUserId = null
                            profileState.emit(ProfileResult.Error(FirebaseIdError()))
                        }
                    }
                }
            }
        }

    /**
     * Anonymous users get no subscription, and the earlier listener and currentUserId are left
     * unchanged.
     */
    private suspend fun observeProfile(isAnonymous: Boolean, safeUserID: String) {
        if (!isAnonymous) {
            // stop observing the previously observed user
            if (currentUserId != null) {
                profileListener?.remove()
            }
            currentUserId = safeUserID
            try {
                Logger.logTaggedMessage(
                    "AuthFeature",
                    "setupProfileListener $safeUserID"
                )
                // Registers this object as the snapshot listener, so the first snapshot and every
                // later change to the user's document are delivered to onEvent.
                profileListener = privateProfileCollection.document(safeUserID)
                    .addSnapshotListener(this)
            } catch (exception: FirebaseFirestoreException) {
                Logger.logTaggedDetail(
                    "AuthFeature",
                    "Firestore failed to observe"
                )
                Logger.logError("AuthFeature", exception)
                profileState.emit(ProfileResult.Error(exception))
            }
        } else {
            // anonymous user
            Logger.logTaggedMessage(
                "AuthFeature",
                "not observing anon user"
            )
        }
    }

    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        // This callback is not a suspend function but emit is, so the work runs in the configured
        // scope.
        scope.launch {
            try {
                if (error != null) {
                    Logger.logError(
                        "AuthFeature",
                        ChainedException("firebase failed", error)
                    )
                    profileState.emit(ProfileResult.Error(ReasonFailure("Firestore error", error)))
                    // Returning here skips mapping, so a failed snapshot never emits a Success.
                    return@launch
                }

                Logger.logTaggedMessage(
                    "AuthFeature",
                    "private profile document changed"
                )

                // toObject yields null when the document does not exist, and a null snapshot also
                // gives null. In both cases the mapper receives null.
                val privateProfileDTO: PrivateProfileDTO? = snapshot?.toObject(PrivateProfileDTO::class.java)
                val profile = mapper.toProfile(privateProfileDTO)

                Logger.logTaggedMessage(
                    "AuthFeature",
                    "private profile document mapped"
                )

                profileState.emit(ProfileResult.Success(profile))
            } catch (exception: Exception) {
                val error = ReasonException("Unable to parse private profile document", exception)
                Logger.logError(
                    "AuthFeature",
                    error
                )
                profileState.emit(ProfileResult.Error(error))
            }
        }
    }
}
