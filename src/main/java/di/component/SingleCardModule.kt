/*
 * Wires the single post screen on top of UiViewModule's feed card bindings. The comment repository
 * reads the posts collection through the core Firestore instance. The assisted factory captures
 * the shared collaborators once, when Dagger provides it. Each create call then pairs them with a
 * card id and a navigator to make a new SinglePostViewModelFactory. The screen therefore has to
 * call create before it can get its view model.
 */
package di.component

import account.IsAnonymousUseCase
import analytics.events.AnalyticsTracker
import app.comments.CommentsDataSourceImpl
import app.comments2.CommentRepository
import app.component.builder.CardBuilder
import app.di5.CoreComponent
import app.feed.data.FeedCardRepository
import app.feed.usecase.CardFetchUseCase
import app.feed.usecase.UpdateFollowingCacheUseCase
import app.feed.usecase.VoteUseCase
import app.follow.FollowUserUseCase
import app.follow.FollowingUseCase
import app.follow.UnfollowUserUseCase
import app.navigation.Navigator
import auth.usecase.ObserveProfileUseCase
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.CardVisibilityTracker
import comments.CommentsStateStore
import dagger.Module
import dagger.Provides
import feed.comments.repository.CommentsRepositoryImpl
import viewmodel.SinglePostViewModelFactory
import vote.VoteAnalytics

/**
 * SingleCardFragment's bindings: the card screen shares the feed card bindings (UiViewModule) and
 * adds the single post view model's factory with the post's comments, read from the posts
 * collection.
 */
@Module(includes = [UiViewModule::class])
object SingleCardModule {

    /**
     * There is no scope annotation, so each request makes a new repository and data source. Both
     * are given the same core Firestore instance and posts collection. The repository is then
     * captured by the assisted factory below.
     */
    @Provides
    fun provideCommentRepository(coreComponent: CoreComponent): CommentRepository =
        CommentsRepositoryImpl(CommentsDataSourceImpl(coreComponent.firestore, coreComponent.postsCollection))

    /**
     * The card id and the navigator are the per-screen values.
     */
    @Provides
    fun provideSinglePostViewModelAssistedFactory(
        cardFetchUseCase: CardFetchUseCase,
        feedCardRepository: FeedCardRepository,
        voteUseCase: VoteUseCase,
        cardVisibilityTracker: CardVisibilityTracker,
        commentRepository: CommentRepository,
        commentsStateStore: CommentsStateStore,
        followingUseCase: FollowingUseCase,
        followUserUseCase: FollowUserUseCase,
        unfollowUserUseCase: UnfollowUserUseCase,
        updateFollowingCacheUseCase: UpdateFollowingCacheUseCase,
        observeProfileUseCase: ObserveProfileUseCase,
        isAnonymousUseCase: IsAnonymousUseCase,
        voteAnalytics: VoteAnalytics,
        cardBuilder: CardBuilder,
        analyticsTracker: AnalyticsTracker,
    ): SinglePostViewModelFactory.SinglePostViewModelAssistedFactory =
        object : SinglePostViewModelFactory.SinglePostViewModelAssistedFactory {
            // The card id goes first and the navigation second to last. Every other argument is
            // the one captured when Dagger provided this object, in an order that must match
            // SinglePostViewModelFactory's constructor.
            override fun create(cardId: String, navigation: Navigator) = SinglePostViewModelFactory(
                cardId,
                cardFetchUseCase,
                feedCardRepository,
                voteUseCase,
                cardVisibilityTracker,
                commentRepository,
                commentsStateStore,
                followingUseCase,
                followUserUseCase,
                unfollowUserUseCase,
                updateFollowingCacheUseCase,
                observeProfileUseCase,
                isAnonymousUseCase,
                voteAnalytics,
                cardBuilder,
                navigation,
                analyticsTracker
            )
        }
}
