package feed.viewmodel

import android.app.Application
import android.os.Looper
import app.analytics.reactions.ReactionsAnalytics
import app.feed.model.Reaction
import app.feed.model.ReactionUser
import app.feed.model2.ReactionType
import app.feed.model2.ReactionsListViewState
import app.feed.query.ReactionQuery
import app.follow.FollowUserUseCase
import app.follow.FollowingUseCase
import app.follow.UnfollowUserUseCase
import app.navigation.NavDirection
import app.navigation.Navigator
import app.reactions.GetUsersWhoReactedToPostUseCase
import account.IsAnonymousUseCase
import analytics.LogTrackerLogger
import auth.usecase.FirebaseIdStatusProvider
import follow.UserFollower
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile4.UserId
import java.time.Instant

/** The reactions list of one post: its rows, through the list's view model and the reactions use case. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReactionsListViewModelTest {

    private val queries = mutableListOf<ReactionQuery>()
    private val followed = mutableListOf<UserFollower>()

    private fun user(id: String, at: Long) =
        ReactionUser(Instant.ofEpochSecond(at), id, "name-$id", "img-$id", false, Reaction.LIKE)

    private fun viewModel(tab: ReactionType, anonymous: Boolean) = ReactionsListViewModel(
        object : GetUsersWhoReactedToPostUseCase {
            override suspend fun execute(postId: String, query: ReactionQuery, since: Instant): Result<List<ReactionUser>> {
                queries += query
                return Result.success(listOf(user("me", 30), user("friend", 20), user("other", 10)))
            }
        },
        object : FirebaseIdStatusProvider {
            override fun execute() = FirebaseIdStatusProvider.FirebaseIdStatus.Available(UserId("me"))
        },
        object : FollowUserUseCase {
            override fun execute(userToFollow: UserFollower): Flow<Result<Unit>> = emptyFlow<Result<Unit>>().also { followed += userToFollow }
        },
        object : UnfollowUserUseCase {
            override fun execute(userToUnfollow: UserId): Flow<Result<Unit>> = emptyFlow()
        },
        object : Navigator {
            override fun navigate(direction: NavDirection) {}
        },
        "post-1",
        tab,
        ReactionsAnalytics(LogTrackerLogger()),
        object : IsAnonymousUseCase {
            override fun execute() = anonymous
        },
        object : FollowingUseCase {
            override fun getFollowing(userId: String) = flowOf(listOf(UserFollower(id = "friend")))
        },
    )

    private fun ReactionsListViewModel.collected(): ReactionsListViewState {
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        viewState.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        return viewState.value.also { scope.cancel() }
    }

    @Test
    fun rowsMarkFollowedUsersAndGiveTheCurrentUserNoFollowButton() {
        val state = viewModel(ReactionType.LoveReaction(3), anonymous = false).collected()

        assertEquals(listOf(ReactionQuery("love")), queries)
        assertEquals(listOf("me", "friend", "other"), state.reactionUsers.map { it.userId })
        assertEquals(listOf(false, true, false), state.reactionUsers.map { it.isFollowing })
        assertEquals(listOf(false, true, true), state.reactionUsers.map { it.followButtonVisible })
    }

    @Test
    fun anAnonymousFollowTapAsksForSignInAndFollowsNobody() {
        val viewModel = viewModel(ReactionType.AllReaction(3), anonymous = true)
        val row = viewModel.collected().reactionUsers.first { it.userId == "other" }

        viewModel.toggleFollow(row)

        assertTrue(viewModel.collected().showLoginPrompt)
        assertTrue(followed.isEmpty())
    }
}
