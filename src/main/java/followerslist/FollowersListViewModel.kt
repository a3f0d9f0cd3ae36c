/*
 * Turns a user's followers or followed-users stream into list states published through one
 * LiveData, and turns taps on list items into navigation. Both fetch methods hand a flow factory
 * to launchFollowersUseCase, which runs it in viewModelScope and writes Loading, then each loaded
 * list, or Empty on error, into viewState. The following list is also filtered by a hashtag flag
 * and by whether the shown user is the signed-in one, as checked by isCurrentUser, which
 * onFollowingItemClicked also uses.
 */
package followerslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.flags.HashtagFlags
import app.follow.FollowersUseCase
import app.follow.FollowingFeedUseCase as ObserveFollowedUsersUseCase
import app.braverio.FollowingListState
import app.navigation.NavDirection
import app.navigation.Navigator
import app.profile.nav.ProfileNavActions
import auth.usecase.FirebaseIdStatusProvider.FirebaseIdStatus
import auth.usecase.FirebaseIdStatusProvider
import feed.mapping.ViewStateMapper
import followlabel.FollowLabel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * ViewModel for the followers and following lists.
 */
class FollowersListViewModel(
    private val observeUserFollowersUseCase: FollowersUseCase,
    private val observeUserFollowingUseCase: ObserveFollowedUsersUseCase,
    private val getFirebaseIdUseCase: FirebaseIdStatusProvider,
    private val hashtagExperiments: HashtagFlags,
    private val navigator: Navigator
) : ViewModel() {
    /**
     * Written only by the collectors in launchFollowersUseCase; callers observe it through
     * getViewState.
     */
    private val viewState = MutableLiveData<FollowingListState>()

    fun getViewState(): LiveData<FollowingListState> = viewState

    fun fetchFollowers(firebaseId: String) {
        // Each follower becomes a FollowerLabel, so this list never holds TextLabel items and is
        // not filtered.
        launchFollowersUseCase {
            observeUserFollowersUseCase.getFollowers(firebaseId)
                .map { it.map { user -> FollowLabel.FollowerLabel(user) } }
        }
    }

    fun fetchFollowing(userId: String) {
        launchFollowersUseCase {
            // Domain items go through ViewStateMapper first, and filterFollowingItems then runs
            // again on every emission.
            observeUserFollowingUseCase.observeFollowedUsers(userId)
                .map(ViewStateMapper()::mapDomainItems)
                .map { filterFollowingItems(it, userId) }
        }
    }

    /**
     * Returns false when no id is available, so with no signed-in id no user counts as current.
     */
    fun isCurrentUser(currentFollowersUserId: String): Boolean = when (val idStatus = getFirebaseIdUseCase.execute()) {
        is FirebaseIdStatus.Available -> currentFollowersUserId == idStatus.firebaseId.id
        is FirebaseIdStatus.Unavailable -> false
    }

    fun onFollowingItemClicked(
        followingListItem: FollowLabel,
        userId: String,
        showProfile: Boolean
    ) {
        // For a FollowerLabel, the opened profile is the tapped follower's; amIFollowingThisUser
        // is true only when showProfile is set and userId is the signed-in id.
        val navAction = when (followingListItem) {
            is FollowLabel.TextLabel -> ProfileNavActions.ActionFactory.hashtagFollowing(
                profileUserId = userId
            )
            is FollowLabel.FollowerLabel -> ProfileNavActions.ActionFactory.followerProfile(
                uploads = false,
                amIFollowingThisUser = showProfile && isCurrentUser(userId),
                deepLinkUserId = followingListItem.userFollower.id
            )
        }

        navigator.navigate(
            direction = NavDirection.InternalDirection(
                direction = navAction
            )
        )
    }

    private fun launchFollowersUseCase(useCaseExecute: suspend () -> Flow<List<FollowLabel>>): Job =
        viewModelScope.launch {
            // onStart sets Loading before the first emission, catch turns any upstream failure
            // into Empty and replaces a list already shown, and each later list replaces the
            // state.
            useCaseExecute()
                .onStart { viewState.value = FollowingListState.LoadingFollowingList }
                .catch { viewState.value = FollowingListState.EmptyFollowingList }
                .collect { viewState.value = FollowingListState.LoadedFollowingList(it) }
        }

    private fun filterFollowingItems(
        viewStateModel: List<FollowLabel>,
        userId: String
    ): List<FollowLabel> {
        // The full list is kept only when the flag is on and either userId is the signed-in user
        // or the header check is false; otherwise only FollowerLabel items remain. Example: flag
        // on, another user, first TextLabel description "" makes isSearchHeaderEmpty true, so
        // TextLabels are dropped.
        val shouldFilterItems =
            !hashtagExperiments.isHashtagFollowable() || !(isCurrentUser(userId) || !isSearchHeaderEmpty(viewStateModel))
        return if (shouldFilterItems) {
            viewStateModel.filterIsInstance<FollowLabel.FollowerLabel>()
        } else {
            viewStateModel
        }
    }

    /**
     * Only the first TextLabel is checked, and with no TextLabel the result is false.
     */
    private fun isSearchHeaderEmpty(viewModel: List<FollowLabel>): Boolean =
        viewModel.filterIsInstance<FollowLabel.TextLabel>()
            .firstOrNull()?.description?.isEmpty() == true
}
