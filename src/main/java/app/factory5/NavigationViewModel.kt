/*
 * Backs the app's navigation host: it exposes authentication, profile, Firebase id and badge state
 * as flows and LiveData, and turns UI calls into navigator or bottom-bar navigation. When
 * userLoggedIn gets a new non-anonymous id, it starts one parent job whose five children fetch the
 * badge count, fetch bookmarks, observe following, migrate notification topics and seed content
 * languages. The job is kept in currentLogin with its id, so repeated calls for the same id do
 * nothing and a new id or anonymous user cancels the old job first. login and followSignIns both
 * clear the feed cache before the signed-in feed is loaded.
 */
package app.factory5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics4.CustomEvent
import app.common.DataState
import app.errors6.ChainedFault
import app.extensions.logError
import app.feed.usecase.RefreshFeedUseCase
import app.follow.StartObservingFollowingUseCase
import app.languages.usecase.ContentLanguagesUseCase
import app.languages.usecase.UpdateContentLanguagesUseCase
import app.locale3.AppLanguage
import app.locale3.LocaleSource
import app.login.ActionEffectSource
import app.login.ActionFlowSource
import authstate.SignInError
import authstate.SignInRequest
import authstate.SignInResult
import app.navigation.Navigator
import app.navigation.NavDirection
import app.navigation2.NavigationDirection as NavDirections
import app.navigation4.BottomBarNavigate
import app.navigation4.NavigationEvent
import app.navigation4.PromptUserLogin
import app.notifications.NotificationSettingsRepository
import app.notifications2.FetchUnreadNotificationsSizeUseCase
import app.notifications3.NotificationSettingsSource
import app.notifications4.NotificationTopicSetting
import app.usecase.FlowUseCase
import logging.Logger
import account.IsAnonymousUseCase
import bookmarks.FetchBookmarksUseCase
import com.cytario.tourmalet.R
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import consent.usecase.BottomNavigator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profile4.ProfileState
import report.schedule.FirebaseIdSource
import report.schedule.FirebaseIdState
import auth.usecase.FirebaseIdStatusProvider
import auth.usecase.GetProfileUseCase
import auth.usecase.ObserveFirebaseIdAvailabilityUseCase
import auth.usecase.ObservePrivateProfileUseCase
import app.account2.UserRepository
import profile.model.AuthState
import analytics.TrackerLogger

class NavigationViewModel(
    private val remoteConfigReader: RemoteConfigReader,
    private val remoteConfigMapper: RemoteConfigParser,
    private val loginUseCase: ActionEffectSource,
    private val languagePreferences: LocaleSource,
    private val userPropertiesRepository: NotificationSettingsRepository,
    private val fetchBookmarksUseCase: FetchBookmarksUseCase,
    private val startObservingUserFollowingUseCase: StartObservingFollowingUseCase,
    private val getContentLanguagesUseCase: ContentLanguagesUseCase,
    private val updateContentLanguagesCase: UpdateContentLanguagesUseCase,
    private val fetchUnreadUnmutedNotificationsSizeUC: FetchUnreadNotificationsSizeUseCase,
    private val clearFeedCacheUC: RefreshFeedUseCase,
    private val isAnonymousUC: IsAnonymousUseCase,
    private val getFirebaseIdUseCase: FirebaseIdStatusProvider,
    private val getPrivateProfileUseCase: GetProfileUseCase,
    private val isFirstLaunchUseCase: FirebaseIdSource,
    private val fetchPreferenceSettingsUseCase: NotificationSettingsSource,
    observeUserLoggedStatusUseCase: FlowUseCase,
    observePrivateProfileUpdatesUseCase: ObservePrivateProfileUseCase,
    observeFirebaseIdAvailabilityUseCase: ObserveFirebaseIdAvailabilityUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val analytics: TrackerLogger?,
    private val bottomNavigator: BottomNavigator,
    private val navigator: Navigator,
) : ViewModel() {

    /**
     * Pairs the id whose post-login tasks are running with their parent job; null when none run,
     * and the only state userLoggedIn and cancelLoginJob use to tell sessions apart.
     */
    private var currentLogin: Pair<String, Job>? = null

    /**
     * Starts as false, and keeps the upstream collected for 5 seconds after the last subscriber
     * leaves, so short gaps such as a configuration change do not restart it.
     */
    val firebaseIdAvailable: StateFlow<Boolean> =
        observeFirebaseIdAvailabilityUseCase.execute()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val userLoggedStatus: LiveData<AuthState> =
        observeUserLoggedStatusUseCase.execute().asLiveData()

    val privateProfileUpdates: LiveData<UserRepository.Empty> =
        observePrivateProfileUpdatesUseCase.execute().asLiveData()

    /**
     * Written with postValue from background dispatchers by loadProfileImage; observers see only
     * the latest posted event.
     */
    private val userMessageMutable = MutableLiveData<NavigationEvent>()
    val userMessage: LiveData<NavigationEvent> = userMessageMutable

    /**
     * Holds the pending navigation direction chosen by bottomNavigator; it is set through
     * userMessage and cleared by dismissUserMessage.
     */
    private val navStateMutable = MutableStateFlow(PromptUserLogin())
    val navState: StateFlow<PromptUserLogin> = navStateMutable.asStateFlow()

    /**
     * Written on the main thread by fetchBadgeNotifications, because tasksToRunPostLogIn launches
     * on viewModelScope without a dispatcher.
     */
    val badgeCount: MutableLiveData<Int> = MutableLiveData(0)

    private fun navigateToWelcome() {
        navigator.navigate(NavDirection.InternalResId(R.id.welcomeFragment))
    }

    /**
     * Runs once per login: an empty language set is replaced by a set holding only the default
     * locale, and a non-empty set is left unchanged. A failed read or write is logged and not
     * retried.
     */
    private suspend fun setupContentLanguages(firebaseId: String) {
        try {
            val languages = getContentLanguagesUseCase.execute(firebaseId)

            if (languages.isEmpty()) {
                updateContentLanguagesCase.updateContentLanguages(
                    firebaseId,
                    setOf(AppLanguage.defaultLocale)
                )
            }
        } catch (error: Exception) {
            Logger.error(error, "Failed: getContentLanguages()")
        }
    }

    /**
     * Reads stored notification settings, adds any topic from remote config that the stored map
     * lacks, saves once, then cancels its own scope so the settings flow stops being collected.
     * Example: remote config lists topic "a" with localised key "a_x", and the stored map holds
     * "a_x" = false but no "a"; the loop sets "a" = false, removes "a_x", and the update is saved.
     */
    private suspend fun setupNotificationTopicsForUser(userId: String) {
        coroutineScope {
            fetchPreferenceSettingsUseCase.getNotificationSettings(userId)
                .catch { error ->
                    Logger.error(error, "Failed downstream: setupNotificationTopicsForUser()")
                    // The error is turned into a failure value so the collector below can skip it,
                    // rather than letting the exception end the login job.
                    emit(Result.failure(error))
                }
                .collect { result: Result<NotificationSettings> ->
                    if (result.isFailure) return@collect
                    val currentSetting = result.getOrThrow().topics
                    var isTopicUpdateRequired = false
                    val remoteTopics =
                        remoteConfigMapper.parseList(remoteConfigReader.getString("notificationTopics"))
                    // The parser's element type is nominal: each entry is a JSON object, read as a map.
                    for (topicConfig in remoteTopics as List<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val addedTopicSetting = NotificationTopicSetting(topicConfig as Map<String, Any>)
                        // Only missing topics are written, so any topic already present keeps the
                        // user's stored value.
                        if (!currentSetting.containsKey(addedTopicSetting.topicName)) {
                            var defaultValueForNewTopic = addedTopicSetting.defaultValue
                            // A value saved under the localised key is moved to the plain topic key
                            val localizedTopicKey =
                                addedTopicSetting.topicLocalisedKey
                            currentSetting[localizedTopicKey]?.let {
                                defaultValueForNewTopic = it
                                currentSetting.remove(localizedTopicKey)
                            }
                            currentSetting[addedTopicSetting.topicName] = defaultValueForNewTopic
                            isTopicUpdateRequired = true
                        }
                    }

                    // Nothing changed, so no write is made; cancelling ends collection of a flow
                    // that would otherwise keep emitting.
                    if (!isTopicUpdateRequired) {
                        cancel("setupNotificationTopicsForUser Done; Stop Listening")
                        return@collect
                    }

                    try {
                        userPropertiesRepository.updateTopicSettings(
                            userId,
                            currentSetting
                        )
                    } catch (error: Exception) {
                        Logger.error(error, "Failed: saveSettingsTopics()")
                    }

                    // Cancels after the save attempt whether or not it succeeded, so at most one
                    // update is made per login.
                    cancel("setupNotificationTopicsForUser Done; Stop Listening")
                }
        }
    }

    private suspend fun observeUserFollowing(userId: String) {
        // Passes a scope under the login job, so cancelling the login job also cancels work
        // started on that scope.
        coroutineScope {
            startObservingUserFollowingUseCase.startObservingFollowing(userId, this)
        }
    }

    /**
     * All five children share the returned parent job, so cancelling it through cancelLoginJob
     * stops every one of them. An uncaught exception in any child also cancels the parent and its
     * other children.
     */
    private fun tasksToRunPostLogIn(userId: String) = viewModelScope.launch {
        launch {
            fetchBadgeNotifications(userId)
        }
        launch {
            fetchBookmarks(userId)
        }
        launch {
            observeUserFollowing(userId)
        }
        launch {
            setupNotificationTopicsForUser(userId)
        }
        launch {
            setupContentLanguages(userId)
        }
    }

    /**
     * Used as the callback for bottomNavigator; the direction stays in navState until
     * dismissUserMessage clears it.
     */
    private fun userMessage(navDirection: NavDirections) {
        viewModelScope.launch {
            navStateMutable.update { it.copy(direction = navDirection) }
        }
    }

    /**
     * Safe to call with no running session; it then only clears an already-null field.
     */
    private fun cancelLoginJob() {
        currentLogin?.second?.cancel()
        currentLogin = null
    }

    /** Stops the running post-login tasks, as before a new sign-in. */
    fun resetSession() = cancelLoginJob()


    /**
     * onCompletion runs when the flow ends for any reason, including cancellation of the login
     * job, so the badge is reset to 0 once the session's tasks stop.
     */
    private suspend fun fetchBadgeNotifications(firebaseId: String) {
        fetchUnreadUnmutedNotificationsSizeUC.fetchUnreadNotificationsSize(firebaseId)
            .onCompletion {
                badgeCount.value = 0
            }
            .catch { error ->
                badgeCount.value = 0
                Logger.error(error)
            }
            .collect {
                badgeCount.value = it
            }
    }

    private suspend fun fetchBookmarks(userId: String) {
        // Collects only to keep the bookmarks flow running for this session; the emitted values
        // are dropped here.
        fetchBookmarksUseCase.execute(userId).collect()
    }

    /**
     * Two fixed content addresses are swapped for their tab variants; any other URL is returned
     * unchanged.
     */
    private fun resolveTabUrl(url: String): String {
        val tabSources = mapOf(
            "https://content.cyclingapp.example/films" to "https://content.cyclingapp.example/tab/films",
            "https://content.cyclingapp.example/races" to "https://content.cyclingapp.example/tab/races",
        )
        return tabSources[url] ?: url
    }

    private fun navigateToUrl(url: String) {
        navigator.navigate(NavDirection.UriDirection(resolveTabUrl(url)))
    }

    fun openUrl(url: String) {
        navigateToUrl(url)
    }

    fun dismissUserMessage() {
        navStateMutable.update { it.copy(direction = null) }
    }

    /**
     * True for exactly four destinations: feed, notification centre, profile and watch landing.
     */
    fun isBottomNavDestination(destinationId: Int): Boolean =
        when (destinationId) {
            R.id.feedFragment,
            R.id.notificationCenterFragment,
            R.id.profileFragment,
            R.id.watchLandingFragment -> true

            else -> false
        }

    fun trackFirstLaunchEvent() {
        viewModelScope.launch(dispatcher) {
            CustomEvent("first_launch", mapOf("method" to "first_launch"))
                .log(analytics)
        }
    }

    /**
     * Order matters: an anonymous user ends the session even with a valid id, while a null or
     * empty id returns without touching the running job. Example: calling with "u1" twice starts
     * the tasks once; calling next with "u2" cancels the "u1" job and starts a new one.
     */
    fun userLoggedIn(firebaseId: String?, isUserAnonymous: Boolean) {
        if (isUserAnonymous) {
            cancelLoginJob()
            return
        }

        if (firebaseId.isNullOrEmpty()) return

        try {
            if (currentLogin?.first == firebaseId) return

            cancelLoginJob()
            currentLogin = firebaseId to tasksToRunPostLogIn(firebaseId)
        } catch (error: Exception) {
            Logger.error(error, "Failed: userLoggedIn()")
        }
    }

    /**
     * Reads isFirstLaunch on each call, so the result follows the current state of the source.
     */
    fun navigateIfFirstLaunch() {
        if (isFirstLaunch) {
            navigateToWelcome()
        }
    }

    /**
     * Maps the two states directly: Failure means first launch and Loading means not.
     */
    val isFirstLaunch: Boolean
        get() = when (isFirstLaunchUseCase.execute()) {
            is FirebaseIdState.Failure -> true

            is FirebaseIdState.Loading -> false
        }


    val preferredLanguage: String?
        get() = languagePreferences.getSavedCountry()

    val languageCode: String?
        get() = languagePreferences.getSavedLanguage(null)

    /**
     * Falls back to 0 when the LiveData holds null.
     */
    val badgeCountValue: Int
        get() = badgeCount.value ?: 0

    /**
     * Computed on every read. An unavailable id comes back as an empty string rather than null,
     * which navigateToDestination passes on as the user id.
     */
    val firebaseId: String
        get() {
            val result = getFirebaseIdUseCase.execute()
            return when (result) {
                is FirebaseIdStatusProvider.FirebaseIdStatus.Available -> {
                    result.firebaseId.id
                }

                is FirebaseIdStatusProvider.FirebaseIdStatus.Unavailable -> {
                    ""
                }
            }
        }

    val isAnonymous: Boolean
        get() = isAnonymousUC.execute()

    /**
     * Posts ShowProfileImage only when the loaded profile has a non-blank image URL and the user
     * is not anonymous. A null or blank URL, an anonymous user or a thrown exception posts Empty.
     * Profile states other than ProfileLoaded post nothing.
     */
    fun loadProfileImage() {
        viewModelScope.launch(dispatcher) {
            try {
                val profileState = getPrivateProfileUseCase.execute()
                when (profileState) {
                    is ProfileState.ProfileLoaded -> {
                        val url = profileState.profile.profileImage
                        if (url != null) {
                            val hasProfileImage = url.isNotBlank()
                            val isNotAnonymous = !isAnonymousUC.execute()
                            if (hasProfileImage && isNotAnonymous) {
                                userMessageMutable.postValue(NavigationEvent.ShowProfileImage(url))
                            } else {
                                userMessageMutable.postValue(NavigationEvent.Empty)
                            }
                        } else {
                            userMessageMutable.postValue(NavigationEvent.Empty)
                        }
                    }

                    else -> Unit
                }
            } catch (error: Exception) {
                userMessageMutable.postValue(NavigationEvent.Empty)
            }
        }
    }

    /**
     * Returns a new LiveData for each call, filled from the dispatcher with postValue. The feed
     * cache is cleared before sign-in starts.
     */
    fun login(login: SignInRequest): LiveData<DataState<Boolean>> {
        val result = MutableLiveData<DataState<Boolean>>()
        viewModelScope.launch(dispatcher) {
            clearFeedCacheUC.refreshFeed()
            loginUseCase.produceEffects(login)
                .catch {
                    Logger.logError(
                        "AuthFeature",
                        ChainedFault("implicit login failed", it),
                    )
                    emit(SignInResult.Failure(SignInError(Exception(it))))
                }
                .collect { resultState ->
                    Logger.debug("AUTH DEBUGGING - successful sign in")
                    // Only a Pending result counts as success here; every other result, the
                    // Failure made above included, posts Error(false). Each emission posts again,
                    // so the caller sees the last one.
                    if (resultState is SignInResult.Pending) {
                        result.postValue(DataState.ResourceSuccess(true))
                    } else {
                        result.postValue(DataState.Error(false))
                    }
                }
        }

        return result
    }

    /**
     * Follows the sign-ins that the sign-in screens perform (the read side of the login observer): each
     * refreshes the feed cache, as login does before the start's sign-in, so the feed loads for the
     * signed-in user. The start's guest and implicit sign-ins come through login and are skipped.
     */
    suspend fun followSignIns(signIns: ActionFlowSource) {
        // Suspends for as long as the action flow stays open, so the caller's coroutine owns how
        // long it runs.
        signIns.getActionFlow()
            .filter { it !is SignInRequest.GuestSignIn && it !is SignInRequest.UnknownSignIn }
            .collect { clearFeedCacheUC.refreshFeed() }
    }

    /**
     * firebaseId and isAnonymous are read at call time, so the bottom bar gets the current user
     * for each tap.
     */
    fun navigateToDestination(destinationId: Int) {
        bottomNavigator.navigate(
            BottomBarNavigate(
                navId = destinationId,
                userId = firebaseId,
                isAnonymous = isAnonymous
            ),
            ::userMessage
        )
    }
}
