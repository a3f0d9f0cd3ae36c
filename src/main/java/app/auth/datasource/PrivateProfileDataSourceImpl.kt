/*
 * Reads and writes per-user profile documents in a Firestore collection, addressing each one by
 * the signed-in user's Firebase uid or by an id the caller passes in. Most methods build a
 * document reference from profileCollection, then await the Firestore task or, in
 * updateDirectSettings, start it and only log a failure. observeSettings turns a snapshot listener
 * into a flow of notification settings resolved through the settings mapper. getSubscriptions maps
 * the whole profile, then pushes its user properties to analytics and runs a remote config fetch
 * before reporting success.
 */
package app.auth.datasource

import analytics.AnalyticsHolder
import analytics.TrackerLogger
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.cytario.teide.authentication.data.model.PrivateProfileDTO
import com.cytario.teide.authentication.data.model.notifications.DirectNotificationSettings
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import com.cytario.teide.authentication.data.model.notifications.Profile
import com.cytario.teide.authentication.data.model.profile.AnonymousUserDTO
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoder
import analytics2.DeveloperEvent
import app.errors6.FirebaseIdError
import eventtypes.AnonymousProfileCreated
import eventtypes.ProfileRegistered
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger
import app.auth.mapper.AuthMethodMapper
import app.auth.mapper.NotificationSettingsMapper
import app.auth.mapper.ProfileMapper
import app.auth.model.AuthMethodDto
import app.auth.model.RequestParams
import profile4.ProfileResult
import profile4.UpdateProfileParams
import config.remote.RemoteConfigWrapper
import java.util.HashMap
import java.util.concurrent.CancellationException

/**
 * The nullable analytics field is used only by saveSettings, which passes it to log(); the other
 * events call log() without a tracker.
 */
class PrivateProfileDataSourceImpl(
    private val profileCollection: CollectionReference,
    private val privateProfileMapper: ProfileMapper,
    private val validatorPref: NotificationSettingsMapper,
    private val firebaseAuth: FirebaseAuth,
    private val remoteConfigWrapper: RemoteConfigWrapper,
    private val firebaseInstallationDataSource: InstallationDataSource,
    private val sonicTokenDecoder: SonicTokenDecoder,
    private val dispatcher: CoroutineDispatcher,
    private val analytics: TrackerLogger?,
) : NotificationDataSource {

    /**
     * Secondary constructor for callers without their own dispatcher or tracker: it defaults them
     * to Dispatchers.IO and AnalyticsHolder.logger().
     */
    constructor(
        profileCollection: CollectionReference,
        privateProfileMapper: ProfileMapper,
        validatorPref: NotificationSettingsMapper,
        firebaseAuth: FirebaseAuth,
        remoteConfigWrapper: RemoteConfigWrapper,
        firebaseInstallationDataSource: InstallationDataSource,
        sonicTokenDecoder: SonicTokenDecoder,
    ) : this(
        profileCollection,
        privateProfileMapper,
        validatorPref,
        firebaseAuth,
        remoteConfigWrapper,
        firebaseInstallationDataSource,
        sonicTokenDecoder,
        Dispatchers.IO,
        AnalyticsHolder.logger(),
    )

    /**
     * Profile document field paths used with update(); in a Firestore update the dots address
     * nested map fields rather than literal key names.
     */
    private companion object {
        private const val DIRECT_PREFERENCES_KEY = "fcm.preferences.direct"
        private const val TOPICS_PREFERENCES_KEY = "fcm.preferences.topics"
        private const val MUTED_DIRECT_NOTIFS_KEY = "fcm.mutedDirectNotifs"
    }

    /**
     * Writes an AnonymousUserDTO with set() and no merge, so it replaces the current user's whole
     * document. The developer event is logged only after the write succeeds; a failed await throws
     * out before any event is sent.
     */
    override suspend fun resetNotifications() {
        Logger.d("AUTH DEBUGGING createAnonymousProfile")

        val firebaseId = firebaseAuth.currentUser?.uid.orEmpty()

        val anonymous = AnonymousUserDTO(firebaseId)

        profileCollection
            .document(firebaseId)
            .set(anonymous)
            .await()

        Logger.d("AUTH DEBUGGING createAnonymousProfile $firebaseId")
        DeveloperEvent(
            AnonymousProfileCreated,
            firebaseId,
            firebaseInstallationDataSource.fetchId(),
        ).log()
    }

    /**
     * Each listener callback launches a coroutine in the channelFlow scope and emits with trySend,
     * so the listener thread never suspends. Read errors and mapping errors are emitted as
     * Result.failure items instead of closing the flow, so later snapshots keep arriving.
     */
    override fun observeSettings(firebaseId: String): Flow<Result<NotificationSettings>> = channelFlow {

        // Every snapshot update is forwarded to the flow until the collector goes away.
        val registration = profileCollection
            .document(firebaseId)
            .addSnapshotListener { snapshot, error ->
                launch {
                    if (error != null) {
                        Logger.e(error)
                        trySend(Result.failure(error))
                    } else {
                        try {
                            trySend(Result.success(snapshot.toNotificationSettings()))
                        } catch (e: Exception) {
                            // Cancellation is rethrown so that a cancelled launch ends quietly
                            // instead of being emitted to the collector as a failure.
                            if (e is CancellationException) {
                                throw e
                            }
                            Logger.e(e)
                            trySend(Result.failure(e))
                        }
                    }
                }
            }

        // Suspends until the collector cancels or the channel closes, then removes the Firestore
        // listener so it stops firing into a dead scope.
        awaitClose {
            registration.remove()
        }
    }

    /**
     * Every exception is caught below and returned as ProfileError rather than thrown, including
     * the FirebaseIdError raised when no user id is available.
     */
    override suspend fun getSubscriptions(): ProfileResult = withContext(dispatcher) {
        try {
            Logger.logTaggedMessage("AuthFeature", "fetchProfile enter")
            val firebaseId = firebaseAuth.currentUser?.uid.orEmpty()
            if (firebaseId.isEmpty()) {
                Logger.logTaggedMessage("AuthFeature", "user id is empty")
                throw FirebaseIdError()
            }

            Logger.logTaggedMessage("AuthFeature", "read document with id: $firebaseId")
            val snapshot = profileCollection.document(firebaseId).get().await()

            Logger.logTaggedMessage("AuthFeature", "parsing private profile dto")
            // toObject gives null when the document does not exist, and the mapper receives that
            // null unchanged.
            val dto = snapshot.toObject(PrivateProfileDTO::class.java)
            val domain = privateProfileMapper.toProfile(dto)

            Logger.logTaggedMessage("AuthFeature", "remote config force fetch")
            // Runs before success is returned, so a failure while setting properties or fetching
            // config turns a completed read into ProfileError.
            applyAnalyticsUserProperties(domain.userProperties)

            Logger.logTaggedMessage("AuthFeature", "fetchProfile succeeded")
            ProfileResult.ProfileSuccess(domain)
        } catch (e: Exception) {
            Logger.e(e)
            ProfileResult.ProfileError(e)
        }
    }

    /**
     * Sets properties on the holder's current logger, not the injected analytics field, then waits
     * for executeConfigAsync(true) to return.
     */
    private suspend fun applyAnalyticsUserProperties(userProperties: Map<String, String>) {
        AnalyticsHolder.logger().setUserProperties(userProperties)
        remoteConfigWrapper.executeConfigAsync(true)
    }

    /**
     * Sends one arrayRemove update per token, which deletes every copy of that token from the
     * muted array. A failed token is logged and the loop goes on, so removal can be partial.
     * Example: muted ["a","b"] with tokens ["b","c"] becomes ["a"].
     */
    override suspend fun unregisterTokens(firebaseUserID: String, tokens: List<String>): Unit = withContext(dispatcher) {
        tokens.forEach {
            try {
                profileCollection
                    .document(firebaseUserID)
                    .update(
                        MUTED_DIRECT_NOTIFS_KEY,
                        FieldValue.arrayRemove(it),
                    )
                    .await()
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * Sends one arrayUnion update per token, which adds a token only if it is absent. Example:
     * muted ["a","b"] with tokens ["b","c"] becomes ["a","b","c"]. Failures are logged per token,
     * as in unregisterTokens.
     */
    override suspend fun registerTokens(firebaseUserID: String, tokens: List<String>): Unit = withContext(dispatcher) {
        tokens.forEach {
            try {
                profileCollection
                    .document(firebaseUserID)
                    .update(
                        MUTED_DIRECT_NOTIFS_KEY,
                        FieldValue.arrayUnion(it),
                    )
                    .await()
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * Runs on the caller's context. It returns NoneDto on success, a TokenDto holding a
     * NullPointerException when no user is signed in, and a TokenDto holding the caught exception
     * when mapping or the update fails.
     */
    override suspend fun updateSettingsSummary(
        data: UpdateProfileParams
    ): AuthMethodDto {
        return try {
            val firebaseId = firebaseAuth.currentUser?.uid
            if (firebaseId == null) {
                Logger.d("Firebase id not found")
                AuthMethodDto.TokenDto(NullPointerException())
            } else {
                val updateMap = privateProfileMapper.toUpdateMap(data)
                profileCollection.document(firebaseId).update(updateMap).await()
                AuthMethodDto.NoneDto
            }
        } catch (e: Exception) {
            AuthMethodDto.TokenDto(e)
        }
    }

    /**
     * Not suspending: it starts the update and returns at once, and a failure reaches only the
     * log, never the caller. Both preference fields are sent in one update, so they change
     * together or not at all.
     */
    override fun updateDirectSettings(
        firebaseId: String,
        directNotificationSettings: DirectNotificationSettings,
        topicsNotificationSettings: HashMap<String, Boolean>,
    ) {
        profileCollection
            .document(firebaseId)
            .update(
                mapOf(
                    DIRECT_PREFERENCES_KEY to directNotificationSettings,
                    TOPICS_PREFERENCES_KEY to topicsNotificationSettings,
                ),
            )
            .addOnFailureListener(Logger::e)
    }

    override suspend fun saveSettings(params: RequestParams) {
        // With no signed-in user the id falls back to an empty string, and the write below still
        // goes ahead.
        val firebaseId = firebaseAuth.currentUser?.uid ?: ""
        Logger.logTaggedMessage("AuthFeature", "updateUserProfile enter $firebaseId")

        val data = privateProfileMapper.toUserProperties(
            params,
            firebaseId,
            sonicTokenDecoder.decode(params.sonicToken)
        )
        val documentReference = profileCollection.document(firebaseId)
        // A merge set keeps document fields that are absent from data. A failure here propagates
        // to the caller.
        documentReference.set(data, SetOptions.merge()).await()
        Logger.logTaggedMessage("AuthFeature", "updateUserProfile $firebaseId")
        // Only the event is guarded. A missing or wrongly typed user_sonic_id or isAnon makes its
        // cast throw, and that is logged without undoing the save.
        try {
            DeveloperEvent(
                ProfileRegistered,
                firebaseId,
                firebaseInstallationDataSource.fetchId(),
                mapOf(
                    "user_sonic_id" to data["user_sonic_id"] as String,
                    "is_anon" to (data["isAnon"] as Boolean).toString(),
                    "auth_provider" to AuthMethodMapper.providerId(params.authMethod),
                ),
            ).log(analytics)
        } catch (e: Exception) {
            Logger.d("Error sending developer_event: ${e.message}")
        }
    }

    /**
     * A null snapshot or a missing document yields a null profile, and resolveNotificationSettings
     * decides what settings that becomes.
     */
    private fun DocumentSnapshot?.toNotificationSettings(): NotificationSettings {
        val profile = this?.toObject(Profile::class.java)
        return validatorPref.resolveNotificationSettings(profile)
    }
}
