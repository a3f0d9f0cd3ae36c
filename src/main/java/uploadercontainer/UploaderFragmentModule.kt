/*
 * Supplies the bindings shared by the uploader screens; UploaderFeatureModule pulls them in
 * through its includes. The upload, category and post-uploader use cases all wrap the
 * UploadRepository from the upload component. Mention lookups are built on a UserService assembled
 * here from the HTTP client factory, the user agent interceptor and the token store. The navigator
 * and mention finder factories leave the parts a screen supplies at runtime, its Navigator and its
 * CoroutineScope, to their create calls.
 */
package uploadercontainer

import analytics.TrackerLogger
import app.auth.datasource.TokenStore
import app.context.ResourceProvider
import app.di.module.MentionsApiModule
import app.mentions.domain.MentionsFetcher
import app.mentions.domain.MentionsFetcherImpl
import app.mentions.domain.MentionsSummaryFetcher
import app.mentions.domain.MentionsSummaryFetcherImpl
import app.mentions2.MentionsCacheImpl
import app.mentions2.MentionsRepositoryImpl
import app.mentions2.UsernameRequestsSynchronizer
import app.navigation.Navigator
import app.share.AnalyticsShareUploadTracker
import app.share.ShareUploadTracker
import app.uploader.viewmodel.MentionsFinderFactory
import app.uploader.viewmodel.UploaderNavigatorFactory
import app.user2.UserService
import app.welvirix.DaldeVoFields
import app.welvirix.DaldeVoFieldsImpl
import auth.usecase.FirebaseIdStatusProvider
import dagger.Module
import dagger.Provides
import httpclient.OkHttpBuilderFactory
import kotlinx.coroutines.CoroutineScope
import mention.mapping.MentionDataMapper
import mention.mapping.MentionResponseMapper
import mentions.MentionsDataSourceImpl
import net.brarizo.UserAgentInterceptor
import ui2.HashtagParser
import ui2.UploadDimensions
import ui2.UploadDimensionsImpl
import ui2.UploadNavigatorImpl
import ui2.UploaderMentionsFinder
import ui2.UploaderMentionsFinderImpl
import upload.usecase.GetShowCategoriesUseCaseImpl
import upload.usecase.PostUploader
import upload.usecase.ShowCategoriesUseCase
import upload.usecase.UploadUseCaseV3Impl
import uploader.data.UploadRepository

/**
 * What the uploader screens' view model factories take: the post and the categories go through the
 * upload component's repository, the picked media through its store; mentions are looked up on the
 * gateway's user search.
 */
@Module
class UploaderFragmentModule {

    /**
     * The screen passes its own Navigator at runtime, so the graph binds a factory rather than a
     * navigator.
     */
    @Provides
    fun provideUploaderNavigatorFactory(): UploaderNavigatorFactory = object : UploaderNavigatorFactory {
        override fun create(navigator: Navigator): UploadNavigatorImpl = UploadNavigatorImpl(navigator)
    }

    @Provides
    fun providePostUploader(uploadRepository: UploadRepository): PostUploader = UploadUseCaseV3Impl(uploadRepository)

    /**
     * Categories are read through the same repository that the post uploader above writes through.
     */
    @Provides
    fun provideShowCategoriesUseCase(uploadRepository: UploadRepository): ShowCategoriesUseCase =
        GetShowCategoriesUseCaseImpl(uploadRepository)

    @Provides
    fun provideUploadDimensions(resources: ResourceProvider): UploadDimensions = UploadDimensionsImpl(resources)

    @Provides
    fun provideDaldeVoFields(resources: ResourceProvider): DaldeVoFields = DaldeVoFieldsImpl(resources)

    @Provides
    fun provideHashtagParser(): HashtagParser = HashtagParser()

    @Provides
    fun provideShareUploadTracker(
        analytics: TrackerLogger,
        getFirebaseIdUseCase: FirebaseIdStatusProvider
    ): ShareUploadTracker = AnalyticsShareUploadTracker(analytics, getFirebaseIdUseCase)

    /**
     * Assembles the mentions stack by hand: a cache, a data source over the API that
     * MentionsApiModule builds from the HTTP pieces, a request synchronizer, the token store and a
     * mapper. The provider is unscoped, so each request for UserService builds its own cache and
     * synchronizer. When both fetchers below are requested, each therefore gets a separate
     * instance.
     */
    @Provides
    fun provideUserService(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        userAgentInterceptor: UserAgentInterceptor,
        tokenStore: TokenStore
    ): UserService = MentionsRepositoryImpl(
        MentionsCacheImpl(),
        MentionsDataSourceImpl(
            MentionsApiModule().provideMentionsApi(okHttpBuilderFactory, userAgentInterceptor),
            MentionResponseMapper()
        ),
        UsernameRequestsSynchronizer(),
        tokenStore,
        MentionDataMapper()
    )

    @Provides
    fun provideMentionsFetcher(userService: UserService): MentionsFetcher = MentionsFetcherImpl(userService)

    @Provides
    fun provideMentionsSummaryFetcher(userService: UserService): MentionsSummaryFetcher =
        MentionsSummaryFetcherImpl(userService)

    /**
     * A finder needs the caller's CoroutineScope, so the graph binds a factory; both fetchers are
     * captured once when the factory is injected and shared by every finder it creates.
     */
    @Provides
    fun provideMentionsFinderFactory(
        mentionsSummaryFetcher: MentionsSummaryFetcher,
        mentionsFetcher: MentionsFetcher
    ): MentionsFinderFactory = object : MentionsFinderFactory {
        override fun create(scope: CoroutineScope): UploaderMentionsFinder =
            UploaderMentionsFinderImpl(scope, mentionsSummaryFetcher, mentionsFetcher)
    }
}
