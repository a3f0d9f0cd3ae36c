/*
 * Exposes the feed use cases in unscoped Dagger providers. Apart from moderation, each use case
 * wraps FeedCardRepository. The single-post and feed-page fetches both take a hashtag filter
 * driven by remote config, and voting pairs VotingRepository with the card repository. Moderation
 * stands apart: a data source on CoreComponent's profiles collection, running on the IO
 * dispatcher, feeds the repository that the banned-status use case combines with the Firebase id
 * status.
 */
package app.di

import app.di5.CoreComponent
import app.feed.data.FeedCardRepository
import app.feed.data.ModerationRepositoryImpl
import app.feed.data.VotingRepository
import app.feed.moderation.BannedStatusUseCase
import app.feed.moderation.GetUserBannedStatusUseCaseImpl
import app.feed.usecase.CardFetchUseCase
import app.feed.usecase.FeedFetchUseCase
import app.feed.usecase.FeedFetchUseCaseImpl
import app.feed.usecase.FetchSinglePostUseCaseImpl
import app.feed.usecase.PostLookup
import app.feed.usecase.PostLookupImpl
import app.feed.usecase.RefreshFeedUseCase
import app.feed.usecase.RefreshFeedUseCaseImpl
import app.feed.usecase.SelectCompetitionAnswerUseCase
import app.feed.usecase.SelectCompetitionAnswerUseCaseImpl
import app.feed.usecase.UpdateFollowingCacheUseCase
import app.feed.usecase.UpdateFollowingCacheUseCaseImpl
import app.feed.usecase.VoteUseCase
import app.feed.usecase.VoteUseCaseImpl
import app.hashtags.ConfigHashTagFilter
import app.hashtags.HashTagFilter
import app.moderation2.ModerationRepository
import auth.usecase.FirebaseIdStatusProvider
import config.remote.RemoteConfigReader
import dagger.Module
import dagger.Provides
import feed.datasource.ModerationDataSourceImpl
import kotlinx.coroutines.Dispatchers

/**
 * The feed use cases AppComponent hands out, each over the feed card repository.
 */
@Module
class FeedUseCaseModule {

    /**
     * Unscoped, so each fetch use case gets its own filter, while all of them read the same remote
     * config.
     */
    @Provides
    fun provideHashTagFilter(remoteConfigReader: RemoteConfigReader): HashTagFilter =
        ConfigHashTagFilter(remoteConfigReader)

    /**
     * Fetches one post, filtered the same way as the feed pages below.
     */
    @Provides
    fun provideCardFetchUseCase(repository: FeedCardRepository, hashTagFilter: HashTagFilter): CardFetchUseCase =
        FetchSinglePostUseCaseImpl(repository, hashTagFilter)

    @Provides
    fun provideFeedFetchUseCase(repository: FeedCardRepository, hashTagFilter: HashTagFilter): FeedFetchUseCase =
        FeedFetchUseCaseImpl(repository, hashTagFilter)

    @Provides
    fun provideRefreshFeedUseCase(repository: FeedCardRepository): RefreshFeedUseCase =
        RefreshFeedUseCaseImpl(repository)

    @Provides
    fun provideUpdateFollowingCacheUseCase(repository: FeedCardRepository): UpdateFollowingCacheUseCase =
        UpdateFollowingCacheUseCaseImpl(repository)

    /**
     * Takes VotingRepository for the vote and FeedCardRepository for the card, and both are built
     * over the FeedDataModule cache.
     */
    @Provides
    fun provideVoteUseCase(votingRepository: VotingRepository, repository: FeedCardRepository): VoteUseCase =
        VoteUseCaseImpl(votingRepository, repository)

    @Provides
    fun provideSelectCompetitionAnswerUseCase(repository: FeedCardRepository): SelectCompetitionAnswerUseCase =
        SelectCompetitionAnswerUseCaseImpl(repository)

    @Provides
    fun providePostLookup(repository: FeedCardRepository): PostLookup = PostLookupImpl(repository)

    /**
     * Moderation flags sit on the user's profile document (CoreComponent's profiles collection).
     */
    @Provides
    fun provideModerationRepository(coreComponent: CoreComponent): ModerationRepository =
        ModerationRepositoryImpl(ModerationDataSourceImpl(coreComponent.profilesCollection, Dispatchers.IO))

    /**
     * Combines the Firebase id status with the moderation repository's flags.
     */
    @Provides
    fun provideBannedStatusUseCase(
        firebaseIdStatusProvider: FirebaseIdStatusProvider,
        moderationRepository: ModerationRepository
    ): BannedStatusUseCase = GetUserBannedStatusUseCaseImpl(firebaseIdStatusProvider, moderationRepository)
}
