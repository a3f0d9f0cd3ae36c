/*
 * Provides the feed card screens' collaborators. None of the providers carries a scope annotation,
 * so Dagger calls them on every request. Card building joins the remote upload categories with the
 * environment resolver. The follow use cases sit over a followers repository made from the
 * profiles collections. The card view model takes its parts from the auth and media components.
 * The feed list's assisted factory captures its collaborators once and adds the per-page navigator
 * when create is called.
 */
package di.component

import account.IsAnonymousUseCase
import analytics.events.AnalyticsTracker
import app.auth.injection.AuthComponent
import app.component.builder.CardBuilder
import app.component.builder.FeedBuilderImpl
import app.config2.AppComponent as ConfigurationsComponent
import app.daldevo.DaldeVoFieldSource
import app.di.feed.FeedComponent as MediaComponent
import app.di10.FirebaseIdModule
import app.di3.ClientModule
import app.di5.CoreComponent
import app.feed.data.FeedCardRepository
import app.feed.mapper3.SuggestedProfileMapper
import app.feed.mapper3.SuggestedProfilesMapper
import app.feed.usecase.FeedFetchUseCase
import app.feed.usecase.SelectCompetitionAnswerUseCase
import app.feed.usecase.UpdateFollowingCacheUseCase
import app.feed.usecase.VoteUseCase
import app.follow.FollowUserUseCase
import app.follow.FollowUserUseCaseImpl
import app.follow.FollowingUseCase
import app.follow.FollowingUseCaseImpl
import app.follow.SuggestedProfilesUseCase
import app.follow.SuggestedProfilesUseCaseImpl
import app.follow.UnfollowUserUseCase
import app.follow.UnfollowUserUseCaseImpl
import app.follow.datasource.UserFollowersDataSourceImpl
import app.gallery.CardStore
import app.gallery.MapCardStore
import app.hashtag.repository.UserFollowersRepositoryImpl
import app.navigation.Navigator
import app.review.RemoteReviewPromptConfig
import app.review.ReviewPromptConfig
import app.state2.SharedState
import app.upload.usecase.UploaderInfoUseCaseImpl
import auth.usecase.ObserveProfileUseCase
import carousel.ProfilesCarouselGroupModelWrapperMapper
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.CardVisibilityTracker
import comments.CommentsStateRegistry
import comments.CommentsStateStore
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import dagger.Module
import dagger.Provides
import feed.viewmodel.CardComponentViewModel
import performance.PerformanceMonitor
import postupload.RemoteUploadCategoryProvider
import review.InAppReviewLauncher
import review.PlayReviewManagerProvider
import review.ReviewLauncher
import social.follow.FollowRepository
import viewmodel.FeedListViewModelFactory
import vote.VoteAnalytics

/**
 * The feed card screens' bindings (FeedPage; SingleCardModule includes it): the feed list view
 * model's factory, the card builder, the follow use cases over one followers repository that keeps
 * the app-wide follow state (SharedState), the card view model, the gallery state, analytics and the
 * in-app review. Firestore collections are read off CoreComponent by name.
 */
@Module
object UiViewModule {

    /**
     * A new ClientModule is made on each call, so every injection of AnalyticsTracker goes through
     * a fresh module.
     */
    @Provides
    fun provideAnalyticsTracker(): AnalyticsTracker = ClientModule().provideAnalyticsTracker()

    /**
     * This follows the same pattern as the analytics tracker above. The card view model below
     * takes the result.
     */
    @Provides
    fun provideVoteAnalytics(): VoteAnalytics = ClientModule().provideVoteAnalytics()

    @Provides
    fun providePerformanceMonitor(): PerformanceMonitor = PerformanceMonitor()

    /**
     * Each request gets its own MapCardStore instance; nothing here shares one store between
     * consumers.
     */
    @Provides
    fun provideCardStore(): CardStore = MapCardStore()

    /**
     * Unlike the card store, every request gets the same CommentsStateRegistry object. Comment
     * state is therefore shared by all its users, including the single post screen.
     */
    @Provides
    fun provideCommentsStateStore(): CommentsStateStore = CommentsStateRegistry

    @Provides
    fun provideCardBuilder(
        configurationsComponent: ConfigurationsComponent,
        coreComponent: CoreComponent,
    ): CardBuilder {
        // The tracking reader is used twice: by the upload category provider and by the card
        // builder itself.
        val remoteConfigReader = configurationsComponent.getTracking()
        // Upload fields come from the remote config and the category provider. They feed the
        // uploader info use case below.
        val uploadStore = DaldeVoFieldSource(
            configurationsComponent.getRemote(),
            RemoteUploadCategoryProvider(remoteConfigReader)
        )
        return FeedBuilderImpl(
            UploaderInfoUseCaseImpl(uploadStore),
            remoteConfigReader,
            coreComponent.environmentResolver
        )
    }

    /**
     * This takes the injected AnalyticsTracker, which provideAnalyticsTracker builds new for this
     * request.
     */
    @Provides
    fun provideCardVisibilityTracker(
        remoteConfigParser: RemoteConfigParser,
        analyticsTracker: AnalyticsTracker,
    ): CardVisibilityTracker = CardVisibilityTracker(remoteConfigParser, analyticsTracker)

    /**
     * There is no scope annotation, so Dagger runs this for each FollowRepository request. The
     * four use cases below each ask for one, so each gets a repository built for it, with its own
     * SharedState.
     */
    @Provides
    fun provideFollowRepository(
        coreComponent: CoreComponent,
        authComponent: AuthComponent,
        remoteConfigParser: RemoteConfigParser,
    ): FollowRepository {
        val sharedState = SharedState()
        // The data source is given both profile collections and the auth state observer. Suggested
        // profiles go through the two mappers.
        return UserFollowersRepositoryImpl(
            UserFollowersDataSourceImpl(
                coreComponent.profilesCollection,
                coreComponent.publicProfilesCollection,
                authComponent.getAuthStateObserver()
            ),
            SuggestedProfilesMapper(SuggestedProfileMapper()),
            remoteConfigParser,
            sharedState.getLogBuffer(),
            sharedState.getHashtagStateFlow(),
            sharedState.getUserStateFlow(),
        )
    }

    @Provides
    fun provideFollowingUseCase(repository: FollowRepository): FollowingUseCase =
        FollowingUseCaseImpl(repository)

    @Provides
    fun provideSuggestedProfilesUseCase(repository: FollowRepository): SuggestedProfilesUseCase =
        SuggestedProfilesUseCaseImpl(repository)

    @Provides
    fun provideFollowUserUseCase(repository: FollowRepository): FollowUserUseCase =
        FollowUserUseCaseImpl(repository)

    @Provides
    fun provideUnfollowUserUseCase(repository: FollowRepository): UnfollowUserUseCase =
        UnfollowUserUseCaseImpl(repository)

    /**
     * The launcher gets an identity provider, made by FirebaseIdModule from the GiAuthUseCase,
     * plus a PlayReviewManagerProvider.
     */
    @Provides
    fun provideReviewLauncher(authComponent: AuthComponent): ReviewLauncher =
        InAppReviewLauncher(
            FirebaseIdModule().provideIdentityProvider(authComponent.getGiAuthUseCase()),
            PlayReviewManagerProvider()
        )

    /**
     * The prompt config reads its settings through the RemoteConfigReader injected from the graph.
     */
    @Provides
    fun provideReviewPromptConfig(remoteConfigReader: RemoteConfigReader): ReviewPromptConfig =
        RemoteReviewPromptConfig(remoteConfigReader)

    /**
     * Arguments are positional and must match CardComponentViewModel's constructor. The Seltevia
     * config use case comes from AuthComponent, and the media component supplies its own auth and
     * config components.
     */
    @Provides
    fun provideCardComponentViewModel(
        voteUseCase: VoteUseCase,
        authComponent: AuthComponent,
        mediaComponent: MediaComponent,
        voteAnalytics: VoteAnalytics,
        analyticsTracker: AnalyticsTracker,
        selectCompetitionAnswerUseCase: SelectCompetitionAnswerUseCase,
    ): CardComponentViewModel = CardComponentViewModel(
        voteUseCase,
        authComponent.getSelteviaConfigUseCase(),
        mediaComponent.getAuthComponent(),
        voteAnalytics,
        analyticsTracker,
        selectCompetitionAnswerUseCase,
        mediaComponent.getConfigComponent()
    )

    /**
     * The navigator is the per-page value; everything else is shared by the factories it builds.
     */
    @Provides
    fun provideFeedListViewModelAssistedFactory(
        feedCardRepository: FeedCardRepository,
        feedFetchUseCase: FeedFetchUseCase,
        cardBuilder: CardBuilder,
        cardVisibilityTracker: CardVisibilityTracker,
        followingUseCase: FollowingUseCase,
        suggestedProfilesUseCase: SuggestedProfilesUseCase,
        followUserUseCase: FollowUserUseCase,
        unfollowUserUseCase: UnfollowUserUseCase,
        updateFollowingCacheUseCase: UpdateFollowingCacheUseCase,
        commentsStateStore: CommentsStateStore,
        performanceMonitor: PerformanceMonitor,
        carouselMapper: ProfilesCarouselGroupModelWrapperMapper,
        observeProfileUseCase: ObserveProfileUseCase,
        isAnonymousUseCase: IsAnonymousUseCase,
        analyticsTracker: AnalyticsTracker,
    ): FeedListViewModelFactory.FeedListViewModelAssistedFactory =
        object : FeedListViewModelFactory.FeedListViewModelAssistedFactory {
            // Each page calls create with its navigator and gets a new FeedListViewModelFactory.
            // Every other argument is the instance captured when Dagger provided this assisted
            // factory, so all pages created from one assisted factory share those instances.
            override fun create(navigation: Navigator) = FeedListViewModelFactory(
                feedCardRepository,
                feedFetchUseCase,
                cardBuilder,
                cardVisibilityTracker,
                followingUseCase,
                suggestedProfilesUseCase,
                followUserUseCase,
                unfollowUserUseCase,
                updateFollowingCacheUseCase,
                commentsStateStore,
                performanceMonitor,
                carouselMapper,
                observeProfileUseCase,
                isAnonymousUseCase,
                navigation,
                analyticsTracker
            )
        }
}
