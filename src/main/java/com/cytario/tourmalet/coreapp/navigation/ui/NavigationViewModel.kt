/*
 * Coordinates sign-in and the per-user background work behind the app's navigation screen,
 * exposing the results as LiveData and plain getters. login() refreshes the feed, runs the login
 * flow and reports the outcome both through a LiveData made for that call and through the shared
 * loginSuccess flag. Once a user id is known, onUserLoggedIn starts one parent job of child tasks
 * for that user: badge count, bookmarks, following, notification topics and content languages. The
 * job is kept with its user id in postLoginJob so that repeated calls for the same user do
 * nothing, while sign-out or a different user cancels it. When registered as a lifecycle observer,
 * it also runs session migration on each ON_STOP.
 */
package com.cytario.tourmalet.coreapp.navigation.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytario.followers.usecase.StartObservingFollowingUseCase
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import com.cytario.teide.authentication.data.model.notifications.NotificationTopic
import com.cytario.teide.authentication.domain.exceptions.ImplicitLoginException
import account.IsAnonymousUseCase
import com.cytario.teide.authentication.domain.usecase.ProfileManager
import com.cytario.teide.authentication.domain.usecase.SessionMigrationUseCase
import com.cytario.teide.authentication.domain.usecase.login.LoginUseCase
import com.cytario.teide.authentication.domain.usecase.model.LoginError
import com.cytario.teide.authentication.domain.usecase.model.LoginRequest
import com.cytario.teide.authentication.domain.usecase.model.LoginResult
import com.cytario.teide.configurations.domain.model.SiteBuilderLayout
import com.cytario.teide.configurations.domain.usecase.SiteBuilderPageUseCase
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.teide.configurations.remoteconfig.RemoteConfigMapper
import com.cytario.teide.infrastructure.extensions.logTagged
import app.preferences.KeyValueStore as AppPreferences
import com.cytario.tourmalet.base.analytics.AnalyticsManager
import com.cytario.tourmalet.base.analytics.AnalyticsParamsBuilder
import com.cytario.tourmalet.base.language.Language
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.base.utils.SessionUtils
import com.cytario.tourmalet.bookmarks.usecase.BookmarksUseCase
import com.cytario.tourmalet.domain.notifications.usecase.UnreadNotificationsUseCase
import com.cytario.tourmalet.feed.data.repository.FeedRepository
import com.cytario.tourmalet.languages.domain.usecase.ContentLanguagesUseCase
import com.cytario.tourmalet.languages.domain.usecase.UpdateContentLanguagesUseCase
import com.cytario.tourmalet.userproperties.repo.UserPropertiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber

class NavigationViewModel(
    private val profileManager: ProfileManager,
    private val remoteConfigReader: RemoteConfig,
    private val remoteConfigMapper: RemoteConfigMapper,
    private val loginUseCase: LoginUseCase,
    private val appPreferences: AppPreferences,
    private val userPropertiesRepository: UserPropertiesRepository,
    private val getBookmarksUseCase: BookmarksUseCase,
    private val startObservingFollowingUseCase: StartObservingFollowingUseCase,
    private val getContentLanguagesUseCase: ContentLanguagesUseCase,
    private val updateContentLanguagesCase: UpdateContentLanguagesUseCase,
    private val fetchUnreadUnmutedNotificationsSizeUseCase: UnreadNotificationsUseCase,
    private val feedRepository: FeedRepository,
    private val customAnalyticsManager: AnalyticsManager,
    private val existingUserSessionMigrationUsecase: SessionMigrationUseCase,
    private val getSiteBuilderPageUseCase: SiteBuilderPageUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase
) : ViewModel(), LifecycleObserver {

    /**
     * Delay before the next retryLoginCall callback, in milliseconds; it only ever doubles, so
     * successive retries wait 1000, 2000, 4000 ms and so on for the life of this ViewModel.
     */
    private var retryDelayMillis: Long = 1000
    /**
     * User id paired with the job running that user's post-login tasks; null when no tasks are
     * running.
     */
    private var postLoginJob: Pair<String, Job>? = null

    /**
     * Posted true once a login flow finishes, including when it ended in an error, so it signals
     * completion rather than success.
     */
    private val loginSuccess =
        MutableLiveData(false)
    private val badgeCount =
        MutableLiveData<Int>().apply { value = 0 }

    /**
     * Read once at construction: true when the stored flag is absent or false. Writing the flag in
     * markFirstLaunchConsumed does not change this value for the current instance.
     */
    private val firstLaunch: Boolean = !appPreferences.getBoolean("first_app_launch", false)

    fun getBadgeCount(): Int = badgeCount.value ?: 0

    fun getBadgeCountData(): MutableLiveData<Int> = badgeCount

    fun getLoginSuccess(): LiveData<Boolean> = loginSuccess

    fun isFirstLaunch(): Boolean = firstLaunch

    fun isAnonymous(): Boolean = isAnonymousUseCase.execute()

    fun getProfileManager(): ProfileManager = profileManager

    val storedUserId: String?
        get() = SessionUtils.getStoredUserId(appPreferences)

    val storedUserName: String?
        get() = SessionUtils.getStoredUserName(appPreferences, null)

    /**
     * Called only after a successful login; persists the flag on IO so later launches read
     * firstLaunch as false, and logs the analytics event.
     */
    private fun markFirstLaunchConsumed() {
        viewModelScope.launch(Dispatchers.IO) {
            appPreferences.putBoolean("first_app_launch", true)
            customAnalyticsManager.logEvent(
                "first_launch",
                AnalyticsParamsBuilder.build { event("first_launch") }
            )
        }
    }

    /**
     * coroutineScope suspends until everything the use case launches into it has finished, so the
     * observation runs as a child of the post-login job and is cancelled with it.
     */
    private suspend fun startObservingFollowing(userId: String) {
        coroutineScope {
            startObservingFollowingUseCase.execute(userId, this)
        }
    }

    /**
     * Each task runs in its own child coroutine, so a long-lived flow in one does not hold up the
     * others. Cancelling the returned parent cancels all five, and an uncaught exception in any
     * child cancels the parent and its siblings.
     */
    private fun launchPostLogInTasks(userId: String): Job {
        return viewModelScope.launch {
            launch { fetchBadgeNotifications(userId) }
            launch { loadBookmarks(userId) }
            launch { startObservingFollowing(userId) }
            launch { setupNotificationTopicsForUser(userId) }
            launch { setupContentLanguages(userId) }
        }
    }

    /**
     * Waits on Default, runs the callback on Main, and only then doubles the delay, so two
     * overlapping calls both wait the same amount before each doubles it.
     */
    fun retryLoginCall(retryCall: () -> Unit) {
        viewModelScope.launch(context = Dispatchers.Default) {
            delay(retryDelayMillis)
            withContext(Dispatchers.Main) {
                retryCall()
            }
            retryDelayMillis *= 2
        }
    }

    /**
     * Writes the default language set only when the user has none stored. Any error is logged and
     * swallowed so it cannot cancel the sibling post-login tasks.
     */
    private suspend fun setupContentLanguages(userId: String) {
        try {
            val languages = getContentLanguagesUseCase.execute(userId)
            languages.ifEmpty {
                updateContentLanguagesCase.execute(userId, setOf(Language.DEFAULT.code()))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed: getContentLanguages()")
        }
    }

    private suspend fun setupNotificationTopicsForUser(userId: String) {
        coroutineScope {
            userPropertiesRepository.getNotificationTopics(userId = userId)
                .catch { cause ->
                    Timber.e(cause, "Failed downstream: setupNotificationTopicsForUser()")
                    // Turning the error into a failure resource keeps the exception from
                    // cancelling the post-login job. The collector ignores non-Success values, so
                    // nothing gets saved in that case.
                    emit(Resource.RequestStatusFailure(NotificationSettings()))
                }.collect { resource ->
                    if (resource is Resource.Success) {
                        // Use existing topics or create new
                        val topics = resource.value?.topics ?: hashMapOf()

                        // Convert to Topic instance
                        val topicsFromFirebase =
                            remoteConfigMapper.mapTopics(remoteConfigReader.getString(
                                "notificationTopics"
                            )).map { NotificationTopic(it) }

                        // Add missing topics if needed
                        var notifySettingsNeedUpdated = false
                        // Merges remote-config topics into the stored map and then cancels the
                        // enclosing scope after the first Success, so the topics are handled once
                        // rather than on every update. Example: stored {N: true}, remote topic T
                        // with enabled false, and normalize(T) = N gives {T: true}, with N removed
                        // and a save triggered.
                        topicsFromFirebase.forEach { topic ->
                            if (!topics.containsKey(topic.name)) {
                                // Add the missing topic; a legacy entry under the normalized
                                // name supplies its value and is then removed
                                var shouldEnabled = topic.enabled
                                val normalized =
                                    NotificationTopic.normalize(topic.name)
                                val existingEnabled = topics[normalized]
                                if (existingEnabled != null) {
                                    shouldEnabled =
                                        existingEnabled // Use existing, then delete legacy one
                                    topics.remove(normalized)
                                }
                                topics[topic.name] = shouldEnabled
                                notifySettingsNeedUpdated = true
                            }
                        }

                        // Only update if there were changes
                        if (notifySettingsNeedUpdated) {
                            // A failed save is only logged; listening still stops after this
                            // Success, so the merge is not retried until the next post-login run.
                            try {
                                userPropertiesRepository.saveNotificationTopics(
                                    userId = userId,
                                    settings = topics
                                )
                            } catch (e: Exception) {
                                Timber.e(
                                    e,
                                    "Failed: saveSettingsTopics()"
                                )
                            }
                        }
                        // Done; stop listening
                        this@coroutineScope.cancel("setupNotificationTopicsForUser Done; Stop Listening")
                    }
                }
        }
    }

    /**
     * An explicit layout from the site builder takes precedence; any other value defers to the
     * remote config flag.
     */
    fun shouldUseSiteBuilderForRaceTv(): Boolean {
        return when (getSiteBuilderPageUseCase.execute()) {
            SiteBuilderLayout.OLD_RACETV_LAYOUT -> false
            SiteBuilderLayout.NEW_RACETV_LAYOUT -> true
            // Fall back to remote config
            else -> {
                remoteConfigReader.getBoolean("shouldUseSitebuilderForRaceTV")
            }
        }
    }

    /**
     * Sign-out always cancels the running tasks. A null or empty id is ignored. The same id as the
     * running job is a no-op, while a new id replaces the job: calling with A, A, then B starts
     * tasks twice and cancels A's job on the third call.
     */
    fun onUserLoggedIn(
        userId: String?,
        isSignedOut: Boolean
    ) {
        when {
            isSignedOut -> cancelLoginJob()
            userId.isNullOrEmpty() -> {
                // nothing to do without a user id
            }
            else -> {
                // valid user id was passed in
                try {
                    // if we have previously started tasks for the same user
                    // then do not restart
                    if (postLoginJob?.first != userId) {
                        cancelLoginJob()
                        // auto cancel existing if present and add
                        postLoginJob = userId to launchPostLogInTasks(userId)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Failed: userLoggedIn()")
                }
            }
        }
    }

    /**
     * Only fires if this ViewModel has been added as an observer to some lifecycle. The migration
     * runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        viewModelScope.launch {
            existingUserSessionMigrationUsecase.execute()
        }
    }

    /**
     * Clearing the reference is what lets a later onUserLoggedIn with the same user id start the
     * tasks again.
     */
    private fun cancelLoginJob() {
        postLoginJob?.let {
            it.second.cancel()
            postLoginJob = null
        }
    }

    /**
     * Runs on viewModelScope's main dispatcher, so badgeCount is set directly. onCompletion also
     * runs on cancellation, so cancelling the post-login job on sign-out resets the badge to 0.
     */
    private suspend fun fetchBadgeNotifications(userId: String) {
        fetchUnreadUnmutedNotificationsSizeUseCase.execute(userId)
            .onCompletion {
                badgeCount.value = 0
            }
            .catch { error ->
                badgeCount.value = 0
                Timber.e(error)
            }
            .collect { notificationCount ->
                badgeCount.value = notificationCount
            }
    }

    /**
     * Each call returns a new LiveData filled from IO through postValue. The feed refresh finishes
     * before the login flow starts.
     */
    fun login(login: LoginRequest): LiveData<Resource<Boolean>> {
        val loginState = MutableLiveData<Resource<Boolean>>()
        viewModelScope.launch(Dispatchers.IO) {
            feedRepository.refresh()
            loginUseCase.execute(login)
                .onCompletion {
                    loginSuccess.postValue(true)
                }
                .catch { cause: Throwable ->
                    logTagged(Timber,
                        "AuthFeature",
                        ImplicitLoginException("implicit login failed", cause))
                    // The emitted failure reaches the collector below, so the caller receives
                    // RequestStatusFailure(false) rather than no value.
                    emit(LoginResult.Failure(LoginError(Exception(cause))))
                }.collect { result ->
                    Timber.d("AUTH DEBUGGING - successful sign in")
                    // Only a Success result marks the first launch as consumed; every other result
                    // is reported as a failure.
                    if (result is LoginResult.Success) {
                        markFirstLaunchConsumed()
                        loginState.postValue(Resource.Success(true))
                    } else {
                        loginState.postValue(Resource.RequestStatusFailure(false))
                    }
                }
        }

        return loginState
    }

    /**
     * An empty collect drains the flow and suspends for as long as it keeps emitting, which keeps
     * this child task alive inside the post-login job.
     */
    private suspend fun loadBookmarks(
        userId: String
    ) {
        getBookmarksUseCase.execute(userId).collect()
    }
}
