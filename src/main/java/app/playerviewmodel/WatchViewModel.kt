/*
 * Drives the watch screen through one WatchState flow that holds login status, subscription
 * status, a pending login prompt, a geo-blocked target, origin and the rails experiment. Rail
 * navigation events become analytics calls plus navigator requests. refreshAccessState fills the
 * login and subscription fields, and handleContentNavigation reads those fields to choose whether
 * a tap shows a login prompt, opens the subscriptions page or opens content. Callers observe
 * uiStateFlow and clear a handled prompt with resetUiState.
 */
package app.playerviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.IsAnonymousUseCase
import app.analytics.VideoAnalyticsTracker
import app.navigation.ContentUrls
import app.navigation.NavDirection
import app.navigation.Navigator
import app.navigation.PageRoute
import app.navigation3.NavigationParams
import app.navigation3.NavigationTarget
import app.state4.AuthState
import app.state4.SubscriptionState
import app.state5.LoginRequired as LoginRequiredState
import app.state5.WatchState
import app.watch.RailsExperimentProvider
import auth.usecase.FirebaseIdStatusProvider
import com.cytario.tourmalet.app.ui.menu.MenuActions
import config.remote.RemoteConfigReader
import video.url.VideoUrlBuilder as GcnUrlBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.events.NavigationEvent
import navigation.events.PageRef
import app.video.VideoDetails as PlayerParams
import app.analytics.RailInteractionAnalytics
import solvenia.usecase.ActiveSubscriptionsUseCase
import profile.model.AuthState as UserLoggedStatus
import app.usecase.FlowUseCase as ObserveUserLoggedStatusUseCase

class WatchViewModel(
    private val activeSubUseCase: ActiveSubscriptionsUseCase,
    private val navigator: Navigator,
    private val videoDetailsAnalytics: VideoAnalyticsTracker,
    private val railInteractionAnalytics: RailInteractionAnalytics,
    private val getRailsExperimentUseCase: RailsExperimentProvider,
    private val remoteConfigReader: RemoteConfigReader,
    private val fetchAnonymousUseCase: IsAnonymousUseCase,
    private val firebaseIdUseCase: FirebaseIdStatusProvider,
    private val playerConfiguration: PipEligibility,
    observeUserLoggedStatusUseCase: ObserveUserLoggedStatusUseCase,
) : ViewModel() {

    /**
     * Until refreshAccessState runs, logged and validSubscription keep WatchState's defaults.
     */
    private val uiState = MutableStateFlow(WatchState())

    val uiStateFlow: StateFlow<WatchState> get() = uiState

    /**
     * The use case runs once at construction, so every reader of subscriptionUpdates gets this
     * same flow.
     */
    private val userLoggedStatus = observeUserLoggedStatusUseCase.execute()

    val subscriptionUpdates: Flow<UserLoggedStatus> get() = userLoggedStatus

    /**
     * Only copies the current rails experiment into the state and leaves the subscription fields
     * untouched.
     */
    fun refreshSubscriptionInfo() {
        val experiment = getRailsExperimentUseCase.railsExperiment
        uiState.update { it.copy(railsExperiment = experiment) }
    }

    fun refreshAccessState() {
        // Runs in viewModelScope, so the collection below is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            // Anonymous users are marked Unsubscribed without a subscription query, and only
            // logged-in users go on to collect active subscriptions.
            if (updateLoginState()) {
                return@launch
            }
            // collect suspends while the use case's flow keeps emitting, and the collector
            // rewrites validSubscription on each emission.
            activeSubUseCase.execute().collect(UserSubscriptionsCollector(uiState))
        }
    }

    /**
     * Returns true for an anonymous user, telling the caller to skip the subscription lookup.
     */
    @Suppress("ReturnCount")
    private fun updateLoginState(): Boolean {
        if (fetchAnonymousUseCase.execute()) {
            uiState.update { state ->
                state.copy(
                    validSubscription = SubscriptionState.Unsubscribed,
                    logged = AuthState.Anonymous
                )
            }
            return true
        }
        uiState.update { state -> state.copy(logged = AuthState.Logged) }
        return false
    }

    /**
     * For example, isLoginRequired true with logged Anonymous gives true, and the same content
     * with logged Logged gives false.
     */
    private fun NavigationParams.NavigationVideoParams.requiresLogin() =
        isLoginRequired && !isLoginState(AuthState.Logged)

    /**
     * True only when the content needs a subscription and the state is not yet Subscribed.
     */
    private fun NavigationParams.NavigationVideoParams.requiresSubscription() =
        isSubscriptionRequired && !isSubscriptionState(SubscriptionState.Subscribed)

    private fun navigateTo(route: PageRoute) {
        val url = ContentUrls.lunaUrl(route)
        navigator.navigate(NavDirection.UriDirection(url))
    }

    private fun openPlayer(videoId: String, playerParams: PlayerParams) {
        // The URL comes from the player params when playerConfiguration reports eligibility, and
        // otherwise from a player page route.
        val url = if (playerConfiguration.isPipEligible())
            GcnUrlBuilder.buildUrl(playerParams)
        else ContentUrls.lunaUrl(PageRoute.PlayerPage(videoId))
        navigator.navigate(NavDirection.UriDirection(url))
    }

    private fun isLoginState(loginState: AuthState) = uiState.value.logged == loginState

    private fun handleWebNavigation(navParams: NavigationParams.NavigationVideoParams, origin: String) {
        // Routes starting with "/player" open the player; any other route opens a page that
        // carries the origin.
        if (navParams.route.startsWith("/player")) {
            openPlayer(navParams.route, PlayerParams(navParams.videoId))
        } else {
            navigateTo(PageRoute.LunaPageWithOrigin(navParams.route, origin))
        }
    }

    private fun handleNavParams(navParams: NavigationParams, origin: String, pageRef: PageRef) {
        // Param types other than video and link params are ignored, with neither tracking nor
        // navigation.
        if (navParams is NavigationParams.NavigationVideoParams) {
            handleContentNavigation(navParams, pageRef, origin)
        } else if (navParams is NavigationParams.NavigationLinkParams) {
            handleExternalNavigation(navParams, pageRef, origin)
        }
    }

    private fun handleExternalNavigation(
        linkParams: NavigationParams.NavigationLinkParams,
        pageRef: PageRef,
        origin: String,
    ) {
        // The tap is tracked first, and then the link route opens as a page that carries the
        // origin.
        trackExternalLink(linkParams, pageRef)
        navigateTo(PageRoute.LunaPageWithOrigin(linkParams.route, origin))
    }

    private fun trackRailTap(pageRef: PageRef) {
        railInteractionAnalytics.trackRailItemTap(page = pageRef.page, location = pageRef.collection)
    }

    private fun trackRailMore(routeName: String, pageRef: PageRef) {
        // Besides tracking, this opens the route's page, whereas trackRailTap only tracks.
        railInteractionAnalytics.trackRailMoreTap(page = pageRef.page, location = pageRef.collection)
        navigateTo(PageRoute.LunaPage(routeName))
    }

    private fun handleContentNavigation(
        navParams: NavigationParams.NavigationVideoParams,
        pageRef: PageRef,
        origin: String,
    ) {
        // The tap is always tracked first, and then exactly one branch runs. Content that needs
        // login while the user is Anonymous sets loginRequired so the UI can prompt. Content that
        // needs a subscription while Unsubscribed opens the subscriptions URL. Content with
        // neither requirement opens. If a requirement applies but the state is not Anonymous or
        // Unsubscribed respectively, nothing follows the tracking.
        trackContentClick(navParams, pageRef)
        if (navParams.requiresLogin()) {
            if (isLoginState(AuthState.Anonymous)) {
                setPlayingContent(navParams)
            }
        } else if (navParams.requiresSubscription()) {
            if (isSubscriptionState(SubscriptionState.Unsubscribed)) {
                openVideoWithOrigin(navParams.videoId, navParams.videoTitle, origin)
            }
        } else {
            handleWebNavigation(navParams, origin)
        }
    }

    private fun trackExternalLink(linkParams: NavigationParams.NavigationLinkParams, pageRef: PageRef) {
        railInteractionAnalytics.trackContentTap(
            contentId = linkParams.linkId,
            contentTitle = linkParams.linkTitle,
            contentType = "",
            page = pageRef.page,
            location = pageRef.collection
        )
    }

    private fun trackContentClick(navParams: NavigationParams.NavigationVideoParams, pageRef: PageRef) {
        // contentType is filled from analyticsId here, whereas link taps send an empty string.
        railInteractionAnalytics.trackContentTap(
            contentId = navParams.videoId,
            contentTitle = navParams.videoTitle,
            contentType = navParams.analyticsId,
            page = pageRef.page,
            location = pageRef.collection
        )
    }

    private fun isSubscriptionState(subscriptionState: SubscriptionState) =
        uiState.value.validSubscription == subscriptionState

    private fun setPlayingContent(navParams: NavigationParams.NavigationVideoParams) {
        // Stores the video ID and title so the UI can offer login for that video; the value stays
        // set until resetUiState clears it.
        uiState.update { state ->
            state.copy(loginRequired = LoginRequiredState(navParams.videoId, navParams.videoTitle))
        }
    }

    fun openVideo(videoId: String, videoTitle: String) {
        val url = ContentUrls.signInUrl(videoId, videoTitle)
        navigator.navigate(NavDirection.UriDirection(url))
    }

    fun openVideoWithOrigin(videoId: String, videoTitle: String, origin: String) {
        val navDirection = ContentUrls.subscriptionsUrl(videoId, videoTitle, origin)
        navigator.navigate(NavDirection.UriDirection(navDirection))
    }

    /**
     * Param events may track and navigate, route events track the "more" tap and open the route,
     * and plain events only track. Any other event type does nothing.
     */
    fun handleNavigationEvent(railAction: NavigationEvent, origin: String) {
        if (railAction is NavigationEvent.NavParamsEvent) {
            handleNavParams(railAction.navParams, origin, railAction.eventData)
        } else if (railAction is NavigationEvent.RouteEvent) {
            trackRailMore(railAction.route, railAction.eventData)
        } else if (railAction is NavigationEvent.PlainEvent) {
            trackRailTap(railAction.eventData)
        }
    }

    fun openMyList() {
        MenuActions.openVideo("/my_list_landing_page")
            .also { navigator.navigate(NavDirection.InternalDirection(it)) }
    }

    fun resetUiState() {
        uiState.update { it.copy(loginRequired = null) }
    }

    fun setGeoBlockedVideo(geoBlockedVideo: NavigationTarget) {
        // Only stores the target; openGeoBlockedVideo reads it later.
        uiState.update { it.copy(geoBlockedVideo = geoBlockedVideo) }
    }

    fun openGeoBlockedVideo() {
        val geoBlockedVideo = uiState.value.geoBlockedVideo
        // Only a GeoBlocked target opens race info, so any other stored target, or null, leads to
        // no navigation.
        if (geoBlockedVideo is NavigationTarget.GeoBlocked) {
            navigator.navigate(NavDirection.UriDirection(ContentUrls.raceInfoUrl(geoBlockedVideo.videoId)))
        }
    }

    fun openRaceRightsBanner() {
        // The URL is read from remote config on each call rather than cached.
        navigator.navigate(NavDirection.WebDirection(remoteConfigReader.getString("raceRightsBannerURL")))
    }

    fun setOrigin(origin: String) {
        // Stored in the state for observers; the navigation methods here take origin as a
        // parameter instead of reading this field.
        uiState.update { it.copy(origin = origin) }
    }
}
