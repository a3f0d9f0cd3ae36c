/*
 * Builds the header state for a hashtag feed and lets the user follow or unfollow the hashtag.
 * Names and visibility are fixed in uiState at construction, and followStatus maps the observed
 * followed flag into a PlaceholderState. viewState combines the two, placing the status into
 * braveRioBtnState. A click reads the current status to choose follow or unfollow, and a failed
 * attempt sets the error flag until clearPendingState resets it.
 */
package feed.viewmodel

import analytics.events.AnalyticsTracker
import app.config.flags.HashtagFlags
import app.feed.model2.Hashtag
import app.feed.model2.PlaceholderState
import app.follow.FollowHashtagUseCase
import app.follow.BraveRioStatusUseCase
import app.follow.UnfollowHashtagUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import post.viewstate.HashtagFeedHeaderViewState

class HashtagFeedViewModel(
    private val followHashtagUC: FollowHashtagUseCase,
    private val unfollowHashtagUC: UnfollowHashtagUseCase,
    hashtagExperiments: HashtagFlags,
    observeIsFollowingHashtagUC: BraveRioStatusUseCase,
    hashtag: Hashtag,
    private val feedAnalytics: AnalyticsTracker,
) : ViewModel() {

    private val uiState: MutableStateFlow<HashtagFeedHeaderViewState> = MutableStateFlow(
        HashtagFeedHeaderViewState(
            hashtagName = hashtag.hashtagName,
            hashtagDisplayName = hashtag.getDisplayText(),
            visible = hashtagExperiments.isHashtagFollowable()
        )
    )

    /**
     * Eagerly starts collecting at construction, so followStatus.value is current when a click
     * arrives; it reads Refreshing until the first result.
     */
    private val followStatus: StateFlow<PlaceholderState> =
        observeIsFollowingHashtagUC.isHashtagFollowed(hashtag.hashtagName)
            .map { result ->
                if (result.isFailure) {
                    // A failed observation maps to Refreshing, which onHashtagButtonClicked
                    // ignores, so clicks do nothing until the status is known.
                    PlaceholderState.Refreshing
                } else {
                    val isFollowing = result.getOrNull() as Boolean

                    // Followed maps to Loading and not followed to Failed; the click handler
                    // depends on this pairing to unfollow or follow.
                    if (isFollowing) {
                        PlaceholderState.Loading
                    } else {
                        PlaceholderState.Failed
                    }
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, PlaceholderState.Refreshing)

    /**
     * followStatus always holds a value, so combine emits as soon as it is collected and again
     * whenever either source changes.
     */
    val viewState: Flow<HashtagFeedHeaderViewState> = combine(
        uiState,
        followStatus
    ) { uiState, followStatus ->
        uiState.copy(
            braveRioBtnState = followStatus
        )
    }

    private suspend fun followHashtag() {
        val result =
            followHashtagUC.execute(uiState.value.hashtagName, uiState.value.hashtagDisplayName)

        if (result.isFailure) {
            uiState.update { it.copy(error = true) }
        }

        // The event is tracked whether or not the follow succeeded.
        feedAnalytics.trackBraveRio(selected = true, uiState.value.hashtagName)
    }

    private suspend fun unfollowHashtag() {
        val result =
            unfollowHashtagUC.execute(uiState.value.hashtagName)

        if (result.isFailure) {
            uiState.update { it.copy(error = true) }
        }

        feedAnalytics.trackBraveRio(selected = false, uiState.value.hashtagName)
    }

    fun onHashtagButtonClicked() {
        viewModelScope.launch {
            // Neither branch updates followStatus; the new state only comes back through the
            // observed flow.
            when (followStatus.value) {
                is PlaceholderState.Failed -> followHashtag()
                is PlaceholderState.Loading -> unfollowHashtag()
                else -> { /* ignore */ }
            }
        }
    }

    /**
     * Resets the error flag that a failed follow or unfollow left set.
     */
    fun clearPendingState() {
        uiState.update { it.copy(error = false) }
    }
}
