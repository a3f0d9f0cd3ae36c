/*
 * Keeps the screen state for one standalone hero item in a single StateFlow that separate entry
 * points update, each changing only its own fields through copy. The fields are visibility flags,
 * a coming-soon placeholder, the call-to-action button and the favourite state. Most updates run
 * in viewModelScope coroutines. The placeholder path sets a label, then keeps collecting a
 * countdown. When the countdown reports the item available, it hides the placeholder and rewrites
 * a Resume button to Completion, so that rewrite only takes effect if loadRequiredPackages has
 * already produced Resume. Navigation, sharing, analytics and playback flags are passed to
 * injected collaborators.
 */
package app.playerviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.VideoAnalyticsTracker
import app.extensions.formatDateTime
import app.listing.ActionButtonStateParams
import app.navigation.ContentUrls
import app.navigation.NavDirection
import app.navigation.Navigator
import app.navigation.PageRoute
import app.state4.ComingSoonPlaceholder
import app.state4.PlaceholderItem
import app.state4.ToggleState
import app.state5.CtaButtonViewState
import app.state5.FavouriteState
import app.state5.HeroStandaloneState
import app.video.ContentItem
import app.video.getNextAvailableTime
import app.watch.CountDownTimerUseCase
import app.watch.GetDynamicLinkUseCase
import app.watch.PlayerPlaybackController
import app.watch.VideoAvailabilityUseCase
import app.watch.VideoAvailabilityUseCase2 as RemoveFavouriteUseCase
import com.cytario.tourmalet.base.model.UserSubscriptions
import config.remote.RemoteConfigReader
import video.url.VideoUrlBuilder as PlayerUrlBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.video.VideoDetails as PlayerParams
import app.playerviewmodel.PipEligibility as PlayerConfiguration
import java.time.LocalDateTime
import solvenia.usecase.ActiveSubscriptionsUseCase
import logging.Logger
import packages.PackageChecks
import account.IsAnonymousUseCase

class HeroStandaloneViewModel(
    private val activeSubUseCase: ActiveSubscriptionsUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val videoDetailsAnalytics: VideoAnalyticsTracker,
    private val addFavouriteUseCase: VideoAvailabilityUseCase,
    private val removeFavouriteUseCase: RemoveFavouriteUseCase,
    private val getVideoAvailableUseCase: CountDownTimerUseCase,
    private val getDynamicLinkUseCase: GetDynamicLinkUseCase,
    private val navigator: Navigator,
    private val remoteConfigReader: RemoteConfigReader,
    private val setWatchFromStartUseCase: PlayerPlaybackController,
    private val playerConfiguration: PlayerConfiguration
) : ViewModel() {

    /**
     * Only writable copy of the screen state, starting from the default HeroStandaloneState;
     * outside callers read it through state.
     */
    private val heroState = MutableStateFlow(HeroStandaloneState())
    val state: StateFlow<HeroStandaloneState> get() = heroState

    /**
     * The button shows when there is no end date or the current local time is after it; for
     * example, an end of 20:00 checked at 20:05 shows it, and the same end checked at 19:55 hides
     * it.
     */
    fun shouldShowAddToWatchButton(video: ContentItem.Video) {
        viewModelScope.launch {
            val endDate = video.scheduledEndDate
            heroState.update {
                it.copy(shouldShowAddToWatchButton = endDate == null || LocalDateTime.now().isAfter(endDate))
            }
        }
    }

    fun trackVideoSelected(videoId: String, videoName: String, analyticsId: String) {
        videoDetailsAnalytics.trackPlayFromStart(
            videoId = videoId,
            videoName = videoName,
            analyticsId = analyticsId
        )
    }

    fun trackVideoOpened(video: ContentItem.Video) {
        videoDetailsAnalytics.trackWatchLive(video.videoId, video.title, video.analyticsId)
    }

    /**
     * When PIP eligibility holds, the URL is built from params alone and path is unused; otherwise
     * path is wrapped in a PlayerPage route and params are unused.
     */
    fun navigateToPlayer(path: String, params: PlayerParams) {
        if (playerConfiguration.isPipEligible()) {
            navigator.navigate(NavDirection.UriDirection(PlayerUrlBuilder.buildUrl(params)))
        } else {
            navigator.navigate(
                NavDirection.UriDirection(
                    ContentUrls.lunaUrl(
                        PageRoute.PlayerPage(
                            path
                        )
                    )
                )
            )
        }
    }

    /**
     * Logs a debug message and records the info click before running callBack synchronously on the
     * caller's thread.
     */
    fun onInfoButtonClicked(callBack: () -> Unit) {
        Logger.d("There should not be info button on films")
        videoDetailsAnalytics.trackInfoClick()
        callBack()
    }

    /**
     * The callback runs inside the coroutine with the use case's Result: a failure is passed
     * through unchanged, and a success is reduced to its url string.
     */
    fun onShareButtonClicked(videoId: String, callBack: (Result<String>) -> Unit) {
        viewModelScope.launch {
            callBack(getDynamicLinkUseCase.execute(videoId).map { it.url })
        }
    }

    /**
     * Every emission of active subscriptions recomputes the button from params, re-reading
     * anonymity each time, and clears isLoading. The collection lasts as long as the flow or
     * viewModelScope, and each further call starts another collector that also writes to the
     * state.
     */
    fun loadRequiredPackages(params: ActionButtonStateParams) {
        viewModelScope.launch {
            activeSubUseCase.execute().collect { activeSubs ->
                val video = params.copy(
                    activeSubs = activeSubs, isAnonymousUser = isAnonymous()
                )
                heroState.update { it.copy(isLoading = false, ctaButtonViewState = buildHeroState(video)) }
            }
        }
    }

    fun setWatchFromStart(watchFromStart: Boolean) {
        setWatchFromStartUseCase.setPlaying(watchFromStart)
    }

    /**
     * The placeholder is written before applyReleaseStatus is called, so it is visible while the
     * countdown runs. applyReleaseStatus suspends while it collects, which keeps this coroutine
     * alive.
     */
    fun shouldShowPlaceHolder(video: ContentItem.Video) {
        viewModelScope.launch {
            val placeholder = formatReleaseLabel(
                video.scheduledStartDate, video.scheduledEndDate, video.earliestPlayableStart
            )
            heroState.update {
                it.copy(
                    shouldShowPlaceHolder = placeholder
                )
            }
            applyReleaseStatus(
                video.viewingHistory.isCompleted,
                time = video.getNextAvailableTime(),
                placeholder
            )
        }
    }

    fun shouldShowInfoButton(videoType: String) {
        viewModelScope.launch {
            // The comparison ignores case, so "clip" and "Clip" both disable the button; any other
            // string, including an empty one, enables it.
            val visible = !"CLIP".equals(videoType, true)
            heroState.update { state ->
                state.copy(
                    shouldShowInfoButton = if (visible) {
                        ToggleState.Enabled
                    } else {
                        ToggleState.Disabled
                    }
                )
            }
        }
    }

    /**
     * Not playable maps to Unknown, which toggleFavourite treats the same as not yet added.
     */
    fun setPlayable(isPlayable: Boolean) {
        heroState.update {
            it.copy(
                isFavourite = if (isPlayable) FavouriteState.Added else FavouriteState.Unknown
            )
        }
    }

    fun shouldShowShareButton() {
        viewModelScope.launch {
            // The feature flag is read again on every call, so a changed remote value shows up on
            // the next call.
            val showShareButton = remoteConfigReader.getBoolean("featureFilmsShare")
            heroState.update { state ->
                state.copy(
                    shouldShowShareButton = if (showShareButton) {
                        ToggleState.Enabled
                    } else {
                        ToggleState.Disabled
                    }
                )
            }
        }
    }

    fun toggleFavourite(video: ContentItem.Video) {
        // Only Added leads to removal; Unknown and any other favourite state lead to adding.
        if (heroState.value.isFavourite == FavouriteState.Added) {
            removeFavourite(video)
        } else {
            addFavourite(video)
        }
    }

    private suspend fun applyReleaseStatus(
        isCompleted: Boolean,
        time: LocalDateTime?,
        placeholder: PlaceholderItem
    ) {
        // Nothing happens when there is no next available time or the placeholder is already
        // hidden. Otherwise each true emission hides the placeholder and replaces only a Resume
        // button with Completion carrying isCompleted; any other button state is kept.
        if (time != null && placeholder is PlaceholderItem.Placeholder) {
            // Hide the placeholder once the countdown reports the content as available
            getVideoAvailableUseCase.observeCountDown(time).collect { isAvailable ->
                if (isAvailable) {
                    heroState.update { state ->
                        state.copy(
                            shouldShowPlaceHolder = PlaceholderItem.HiddenPlaceholder,
                            ctaButtonViewState = when (state.ctaButtonViewState) {
                                is CtaButtonViewState.Resume -> CtaButtonViewState.Completion(isCompleted = isCompleted)
                                else -> state.ctaButtonViewState
                            }
                        )
                    }
                }
            }
        }
    }

    private fun formatReleaseLabel(
        start: LocalDateTime?,
        end: LocalDateTime?,
        earliest: LocalDateTime?
    ): PlaceholderItem {
        // The branches are checked in order, so a future scheduled start takes priority over a
        // future earliest playable start.
        return when {
            start != null && LocalDateTime.now().isBefore(start) -> {
                val date = start.formatDateTime("EEE d MMM, HH:mm")
                val endTime = end?.formatDateTime("HH:mm")
                // The label is the start as day, date, month and time, followed by " - " and the
                // end time only when an end exists; with a null end it is the start part alone.
                val dateAndTime = "$date${endTime?.let { " - $it" } ?: ""}"
                PlaceholderItem.Placeholder(
                    ComingSoonPlaceholder.ComingSoonRacePlaceholder(
                        scheduledStartDate = dateAndTime
                    )
                )
            }

            // Reached only when start is null or already past; the label shows the date without a
            // time.
            earliest != null && LocalDateTime.now().isBefore(earliest) -> {
                val date = earliest.formatDateTime("EEE d MMM")
                PlaceholderItem.Placeholder(
                    ComingSoonPlaceholder.ComingSoonFilmPlaceholder(
                        earliestPlayableStart = date
                    )
                )
            }

            else -> {
                // Also covers the case where all three dates are null.
                PlaceholderItem.HiddenPlaceholder
            }
        }
    }

    private fun isAnonymous(): Boolean {
        return isAnonymousUseCase.execute()
    }

    /**
     * Order decides the result. Anonymous users always get Play, even without entitlement, and
     * users without entitlement get Init before playability is looked at. Example: a signed-in,
     * entitled user with a playable, non-live item that was viewed but not completed gets
     * Scheduled with remainingToWatch.
     */
    private fun buildHeroState(video: ActionButtonStateParams): CtaButtonViewState {
        // Null entries are dropped from both lists before the entitlement check.
        val hasEntitlement = hasEntitlement(activeSubs = video.activeSubs.filterNotNull(), video.requiredPackages.filterNotNull())
        return when {
            video.isAnonymousUser -> CtaButtonViewState.Play

            !hasEntitlement -> CtaButtonViewState.Init

            video.isPlayable.not() -> CtaButtonViewState.Resume

            video.isLiveListing -> CtaButtonViewState.Login

            video.isViewed && video.isCompleted.not() -> CtaButtonViewState.Scheduled(
                remainingTime = video.remainingToWatch
            )

            else -> CtaButtonViewState.Completion(isCompleted = video.isCompleted)
        }
    }

    /**
     * Entitled when any subscription grants premium content or when PackageChecks reports that the
     * item needs no packages; with an empty subscription list, only the package check counts.
     */
    private fun hasEntitlement(
        activeSubs: List<UserSubscriptions>,
        videoRequiredPackages: List<String>
    ) = activeSubs.any(UserSubscriptions::isEntitledToPremiumContent) ||
            PackageChecks.hasNoPackages(videoRequiredPackages)

    /**
     * The state changes and the analytics event is sent only when the use case returns true; false
     * leaves both untouched.
     */
    private fun addFavourite(video: ContentItem.Video) {
        viewModelScope.launch {
            if (addFavouriteUseCase.isVideoAvailable(video.videoId)) {
                heroState.update { it.copy(isFavourite = FavouriteState.Added) }
                videoDetailsAnalytics.trackWatchlistAdd(video)
            }
        }
    }

    /**
     * Mirrors addFavourite: only a true result sets Unknown and records the removal.
     */
    private fun removeFavourite(video: ContentItem.Video) {
        viewModelScope.launch {
            if (removeFavouriteUseCase.checkVideoAvailable(video.videoId)) {
                heroState.update { it.copy(isFavourite = FavouriteState.Unknown) }
                videoDetailsAnalytics.trackWatchlistRemove(video)
            }
        }
    }

}
