/*
 * Builds the feed data graph out of several parts: a card cache held in a module field, a
 * FeedParser-based mapper, Firestore query resolvers over CoreComponent's collections, and two
 * Retrofit clients on the gateway. FeedRepositoryImpl then combines these with locale, feature
 * flags and performance monitoring. The cache field is the only state: provideFeedCache fills it
 * on its first call and returns it afterwards. That way the feed repository and the vote
 * repository get the same cache whenever they come from the same module instance. Every other
 * provider builds new objects on each call.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import android.content.Context
import app.auth.datasource.TokenStore
import app.auth.repository.SonicTokenRepo
import app.config.flags.RemoteFlagsImpl
import app.di5.CoreComponent
import app.environment3.EnvironmentUrls
import app.feed.PersonalFeedConfig
import app.feed.PersonalFeedConfigImpl
import app.feed.api.FeedApi
import app.feed.api.PostApi
import app.feed.cache.CanonicalCacheImpl
import app.feed.cache.FeedCache
import app.feed.content.DefaultInteractionDelegate
import app.feed.content.FeedItemMapper
import app.feed.content.FeedParser
import app.feed.data.FeedCardRepository
import app.feed.data.FeedRepositoryImpl
import app.feed.data.MagicRepository
import app.feed.data.MagicRepositoryImpl
import app.feed.data.VoteRepositoryImpl
import app.feed.data.VotingRepository
import app.feed.query.FeedQueryResolver
import app.feed.query.FeedQueryResolverImpl
import app.feed.query.TimestampHolderImpl
import app.feed.query.UserActivityQueryResolver
import app.feed.usecase.UploadCategoriesUseCaseImpl
import app.settings2.MagicApiSettings
import app.username.ProxyAuthInterceptor
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import dagger.Module
import dagger.Provides
import data.DataComponentHolder
import feed.datasource.CanonicalDataSourceImpl
import feed.datasource.CardRepository
import feed.datasource.FeedFirestoreDatasourceImpl
import feed.datasource.FeedRemoteDataSourceImpl
import feed.datasource.FeedRepository
import feed.datasource.FeedSocialDataSourceImpl
import feed.datasource.PostRemover
import httpclient.OkHttpBuilderFactory
import mediatransform.MediaTransformer
import net.brarizo.UserAgentInterceptor
import performance.PerformanceMonitor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import transform.TransformerLookup

/**
 * The feed's data layer behind FeedCardRepository and VotingRepository: the card cache, the
 * Firestore feed queries, the personalised-feed (magic) request and the social posts API.
 */
@Module
class FeedDataModule {

    // One cache per component, built on first use: the feed and the vote repository must read and
    // write the same cards.
    private var cache: FeedCache? = null

    /**
     * On a later call the remoteConfigReader passed in goes unused and the first cache comes back;
     * the cache is handed the main dispatcher.
     */
    @Provides
    fun provideFeedCache(remoteConfigReader: RemoteConfigReader): FeedCache =
        cache ?: CanonicalCacheImpl(remoteConfigReader, Dispatchers.Main).also { cache = it }

    /**
     * Each call builds a new mapper with its own interaction delegate, monitor and transformer
     * lookup. The lookup maps MediaTransformer's fully qualified class name to one instance, and
     * qualifiedName is non-null for a named class, so the non-null assertion holds.
     */
    @Provides
    fun provideFeedItemMapper(remoteConfigParser: RemoteConfigParser): FeedItemMapper =
        FeedParser(
            DefaultInteractionDelegate(),
            TransformerLookup(mapOf(MediaTransformer::class.qualifiedName!! to MediaTransformer())),
            PerformanceMonitor(),
            UploadCategoriesUseCaseImpl(remoteConfigParser)
        )

    /**
     * Queries get the Firestore instance together with the profiles and posts collections, so the
     * feed data source and the card repository below query the same collections.
     */
    @Provides
    fun provideFeedQueryResolver(coreComponent: CoreComponent): FeedQueryResolver =
        FeedQueryResolverImpl(coreComponent.firestore, coreComponent.profilesCollection, coreComponent.postsCollection)

    /**
     * The user-activity resolver gets a new TimestampHolderImpl on every call, so no two data
     * sources share one.
     */
    @Provides
    fun provideFeedDataSource(
        feedItemMapper: FeedItemMapper,
        feedQueryResolver: FeedQueryResolver,
        coreComponent: CoreComponent
    ): FeedRepository = FeedFirestoreDatasourceImpl(
        feedItemMapper,
        feedQueryResolver,
        UserActivityQueryResolver(coreComponent.firestore, TimestampHolderImpl()),
        PerformanceMonitor()
    )

    /**
     * Reads single cards with the same mapper and query resolver types as the feed data source
     * above.
     */
    @Provides
    fun provideCardRepository(feedItemMapper: FeedItemMapper, feedQueryResolver: FeedQueryResolver): CardRepository =
        CanonicalDataSourceImpl(feedItemMapper, feedQueryResolver)

    /**
     * Combines remote config with the magic API settings, and both the magic repository and
     * FeedCardRepository take it.
     */
    @Provides
    fun providePersonalFeedConfig(
        remoteConfigReader: RemoteConfigReader,
        magicApiSettings: MagicApiSettings
    ): PersonalFeedConfig = PersonalFeedConfigImpl(remoteConfigReader, magicApiSettings)

    /**
     * The personalised feed is posted to the url remote config names (FeedApi takes it per call),
     * so the base address is only Retrofit's required one.
     */
    @Provides
    fun provideMagicRepository(
        personalFeedConfig: PersonalFeedConfig,
        tokenStore: TokenStore,
        sonicTokenRepo: SonicTokenRepo,
        okHttpBuilderFactory: OkHttpBuilderFactory,
        userAgentInterceptor: UserAgentInterceptor
    ): MagicRepository = MagicRepositoryImpl(
        FeedRemoteDataSourceImpl(
            Retrofit.Builder()
                .baseUrl(EnvironmentUrls.GATEWAY_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpBuilderFactory.create(listOf(userAgentInterceptor)).build())
                .build()
                .create(FeedApi::class.java),
            tokenStore,
            personalFeedConfig
        ),
        sonicTokenRepo
    )

    /**
     * The social posts API on the gateway (as the upload API), signed with the proxy token.
     */
    @Provides
    fun providePostRemover(
        tokenStore: TokenStore,
        okHttpBuilderFactory: OkHttpBuilderFactory,
        userAgentInterceptor: UserAgentInterceptor
    ): PostRemover = FeedSocialDataSourceImpl(
        Retrofit.Builder()
            .baseUrl("${EnvironmentUrls.GATEWAY_URL}social/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpBuilderFactory.create(listOf(ProxyAuthInterceptor(tokenStore), userAgentInterceptor)).build())
            .build()
            .create(PostApi::class.java)
    )

    /**
     * Gets the locale source from the data component found through the context, plus a new
     * performance monitor and feature flags built over the same remote config reader the
     * repository also receives.
     */
    @Provides
    fun provideFeedCardRepository(
        cache: FeedCache,
        dataSource: FeedRepository,
        cardRepository: CardRepository,
        magicRepository: MagicRepository,
        remoteConfigReader: RemoteConfigReader,
        context: Context,
        personalFeedConfig: PersonalFeedConfig,
        postRemover: PostRemover
    ): FeedCardRepository = FeedRepositoryImpl(
        cache,
        dataSource,
        cardRepository,
        magicRepository,
        remoteConfigReader,
        DataComponentHolder.getDataComponent(context).localeSource(),
        PerformanceMonitor(),
        personalFeedConfig,
        postRemover,
        RemoteFlagsImpl(remoteConfigReader)
    )

    /**
     * Votes go through the cache provideFeedCache holds, which is the one FeedCardRepository also
     * receives.
     */
    @Provides
    fun provideVotingRepository(cache: FeedCache, dataSource: FeedRepository): VotingRepository =
        VoteRepositoryImpl(cache, dataSource, PerformanceMonitor())
}
