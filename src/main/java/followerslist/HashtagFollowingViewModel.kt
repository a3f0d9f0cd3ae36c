/*
 * Builds the hashtag-following screen state and handles its list events. It fetches the profile
 * user's followed hashtags once, then maps each emission of the observed hashtag stream against
 * that fixed list through the mapper. Follow clicks call the follow or unfollow use case and then
 * log analytics, and the navigation callbacks send directions to the navigator.
 */
package followerslist

import analytics.events.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events3.EventListener
import app.follow.FollowHashtagUseCase
import app.follow.GetFollowedHashtagsUseCase
import app.follow.ObserveHashtagsUseCase
import app.follow.UnfollowHashtagUseCase
import app.braverio.BraveRioListItem
import app.braverio.HashtagFollowingViewState
import app.navigation.NavDirection
import app.navigation.Navigator
import app.profile.nav.NavActions
import com.cytario.tourmalet.socialfeature.ui.view.SocialActions
import feed.mapping.ViewStateMapper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HashtagFollowingViewModel(
    private val getHashtagUserIsFollowingUseCase: GetFollowedHashtagsUseCase,
    private val followHashtagUseCase: FollowHashtagUseCase,
    private val unFollowHashtagsUseCase: UnfollowHashtagUseCase,
    private val navigator: Navigator,
    private val feedAnalytics: AnalyticsTracker,
    observeCurrentUsersFollowingHashtagsUC: ObserveHashtagsUseCase,
    profileUserId: String,
) : ViewModel(), EventListener {

    /**
     * Turns the fetched list and each observed list into one view state.
     */
    val viewStateHolder = ViewStateMapper()

    /**
     * The flow is cold. WhileSubscribed(5_000) keeps it running for five seconds after the last
     * collector leaves. A later subscription restarts it, which fetches the profile list again
     * while the last state stays visible until the next emission.
     */
    val viewState: StateFlow<HashtagFollowingViewState> =
        flow {
            // Runs once for each upstream start, so only the observed stream brings in later
            // changes.
            val followingResult = getHashtagUserIsFollowingUseCase.execute(profileUserId)
            if (followingResult.isSuccess) {
                val usersAlreadyFollowed = followingResult.getOrThrow()
                emitAll(
                    observeCurrentUsersFollowingHashtagsUC.execute()
                        .map { hashtags ->
                            viewStateHolder.mapHashtags(usersAlreadyFollowed, hashtags)
                        },
                )
            } else {
                // On failure the flow emits this error state and then completes. It does not retry
                // until the upstream is restarted.
                emit(HashtagFollowingViewState(isError = true))
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = HashtagFollowingViewState(isLoading = true),
        )

    override fun followButtonClicked(item: BraveRioListItem) {
        viewModelScope.launch {
            // The item's current flag chooses the action. For example, isFollowing false triggers
            // a follow and tracks true. Tracking runs after execute returns in the same coroutine.
            if (item.isFollowing.not()) {
                followHashtagUseCase.execute(item.name, item.displayName)
                feedAnalytics.trackBraveRio(true, item.name)
            } else {
                unFollowHashtagsUseCase.execute(item.name)
                feedAnalytics.trackBraveRio(false, item.name)
            }
        }
    }

    override fun navigateToHashtagFeed(item: BraveRioListItem) {
        // The hashtag feed opens through a profile action built from the item's name and display
        // name.
        navigator.navigate(
            direction = NavDirection.InternalDirection(
                SocialActions.createProfileAction(
                    name = item.name,
                    displayName = item.displayName,
                ),
            ),
        )
    }

    override fun onBackNavigate() {
        navigator.navigate(NavDirection.Back)
    }

    override fun navigateToSearch() {
        // Opens search through an action built by the source action factory.
        navigator.navigate(NavDirection.InternalDirection(NavActions.SourceActionFactory.fromSource()))
    }
}
