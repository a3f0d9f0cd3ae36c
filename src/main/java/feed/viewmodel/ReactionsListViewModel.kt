/*
 * Pages through the users who reacted to one post with one reaction type and merges them with the
 * current user's following list into one view state. Collecting viewState starts the first fetch.
 * Each later fetchUsersWhoReacted call asks for users older than the last one held, appends them
 * to users and pushes a copy into usersState. The loading flags, usersState and followingState are
 * combined into ReactionsListViewState. toggleFollow starts a follow or unfollow flow, or, for
 * anonymous users, raises the flag shown as the login prompt.
 */
package feed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.reactions.ReactionsAnalytics
import app.feed.model.ReactionUser
import app.feed.model2.ReactionType
import app.feed.model2.ReactionUserUI
import app.feed.model2.ReactionsListViewState
import app.follow.FollowUserUseCase
import app.follow.FollowingUseCase
import app.follow.UnfollowUserUseCase
import app.inject.social.UserProfileDirections
import app.navigation.NavDirection
import app.navigation.Navigator
import app.reactions.GetUsersWhoReactedToPostUseCase
import app.feed.query.ReactionQuery
import account.IsAnonymousUseCase
import auth.usecase.FirebaseIdStatusProvider
import feed.mapper.ReactionUsersMapper
import follow.UserFollower
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profile4.UserId
import java.time.Instant

class ReactionsListViewModel(
    private val getUsersWhoReactedToPostUseCase: GetUsersWhoReactedToPostUseCase,
    private val getFirebaseIdUseCase: FirebaseIdStatusProvider,
    private val followUserUseCase: FollowUserUseCase,
    private val unfollowUserUseCase: UnfollowUserUseCase,
    private val navigator: Navigator,
    private val postId: String,
    private val reactionTab: ReactionType,
    private val reactionsAnalytics: ReactionsAnalytics,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    observeUserFollowingUseCase: FollowingUseCase
) : ViewModel() {

    // Empty when no Firebase id is available
    private val currentUserId: String by lazy {
        // This runs while the object is being built, because the followingState initialiser reads
        // currentUserId. The id status is therefore read once, and later changes to it are not
        // seen.
        when (val status = getFirebaseIdUseCase.execute()) {
            is FirebaseIdStatusProvider.FirebaseIdStatus.Available -> status.firebaseId.id
            is FirebaseIdStatusProvider.FirebaseIdStatus.Unavailable -> ""
        }
    }

    /**
     * This is the paging cursor, sent as since on the next request. It stays null until a
     * non-empty page arrives, then holds the created time of the last user in users.
     */
    private var lastReactionTime: Instant? = null
    /**
     * The first empty page sets this. From then on fetchUsersWhoReacted returns without requesting
     * anything.
     */
    private var endReached = false
    private val users = mutableListOf<ReactionUser>()
    private val reactionUsersMapper = ReactionUsersMapper()

    /**
     * This runs only when a fetch fails. The flag it sets reaches the view as isError and stays
     * true until the next successful page resets it to false.
     */
    private fun markLoadingMoreDone() {
        isLoadingMore.update { true }
    }

    /**
     * Example: a page of 20 users moves the cursor to the 20th user's created time. A following
     * page of 0 users leaves the list and the cursor as they are and sets endReached.
     */
    private fun appendUsers(fetchedUsers: List<ReactionUser>) {
        users.addAll(fetchedUsers)
        when {
            fetchedUsers.isEmpty() -> endReached = true
            else -> lastReactionTime = users.last().created
        }
        // A copy is needed because the same list instance compares equal to itself, so the
        // StateFlow would not emit the change.
        usersState.update { users.toList() }
        isLoadingMore.update { false }
    }

    private val isLoading = MutableStateFlow(false)
    private val isLoadingMore = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)
    private val usersState = MutableStateFlow<List<ReactionUser>>(emptyList())
    private val followingState: Flow<List<UserFollower>> =
        observeUserFollowingUseCase.getFollowing(currentUserId)

    /**
     * combine emits only after all five sources have emitted, so the initial isLoading = true
     * state stays until followingState delivers its first list. With WhileSubscribed(5000), the
     * block runs again if collection resumes after the timeout. That fetch then continues from
     * lastReactionTime instead of reloading the first page.
     */
    val viewState: StateFlow<ReactionsListViewState> = flow {
        // The first page is requested as soon as the state is collected
        fetchUsersWhoReacted()
        emitAll(
            combine(
                isLoading,
                isLoadingMore,
                isRefreshing,
                usersState,
                followingState
            ) { isLoading, isLoadingMore, isRefreshing, users, following ->
                ReactionsListViewState(
                    reactionUsers = reactionUsersMapper.combine(users, following, currentUserId),
                    isLoading = isLoading,
                    isError = isLoadingMore,
                    showLoginPrompt = isRefreshing
                )
            }
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ReactionsListViewState(
            isLoading = true,
        )
    )

    /**
     * trackReactionsListOpened fires only when a cursor exists, that is, on requests made after at
     * least one non-empty page, never on the first load.
     */
    private fun reportEndIfNeeded() {
        lastReactionTime?.let { reactionsAnalytics.trackReactionsListOpened() }
    }

    fun fetchUsersWhoReacted() {
        viewModelScope.launch {
            // isLoading is set before the suspending request. A call made while a request is still
            // outstanding returns here instead of loading the same page twice.
            if (endReached || isLoading.value) return@launch
            isLoading.update { true }
            reportEndIfNeeded()
            val result = getUsersWhoReactedToPostUseCase.execute(
                postId = postId,
                query = ReactionQuery(reactionTab.getName()),
                // The first page starts after "now": the newest reactions first
                since = lastReactionTime ?: Instant.now()
            )
            // A failure leaves lastReactionTime unchanged, so the next call retries the same page.
            result.fold(
                onSuccess = { fetchedUsers -> appendUsers(fetchedUsers) },
                onFailure = { markLoadingMoreDone() }
            )
            isLoading.update { false }
        }
    }

    fun openUserProfile(user: ReactionUserUI) {
        val directions = UserProfileDirections.actionUserProfileSelf(
            deepLinkUserId = user.userId,
        )
        navigator.navigate(direction = NavDirection.InternalDirection(directions))
    }

    /**
     * This resets the flag that toggleFollow raises for anonymous users, which the view reads as
     * showLoginPrompt.
     */
    fun clearRefreshing() {
        isRefreshing.update { false }
    }

    /**
     * The event depends on isFollowing as it was before the toggle: true leads to
     * trackFollowFromReactions, false to trackFollowStarted.
     */
    private fun trackFollowAction(userUI: ReactionUserUI){
        if(userUI.isFollowing){
            reactionsAnalytics.trackFollowFromReactions(
                currentUserId = currentUserId,
                userToFollowId = userUI.userId
            )
        } else {
            reactionsAnalytics.trackFollowStarted(
                currentUserId = currentUserId,
                userToFollowId = userUI.userId
            )
        }
    }

    /**
     * The analytics call at the end runs in all three branches, including the anonymous one where
     * nothing is followed. The follow and unfollow flows are launched but not awaited, and their
     * results are not read here.
     */
    fun toggleFollow(userUI: ReactionUserUI) {
        if(isAnonymousUseCase.execute()){
            isRefreshing.update { true }
        } else if (userUI.isFollowing) {
            unfollowUserUseCase.execute(UserId(userUI.userId)).launchIn(viewModelScope)
        } else {
            followUserUseCase.execute(reactionUsersMapper.toUserFollower(userUI)).launchIn(viewModelScope)
        }
        trackFollowAction(userUI)
    }
}
