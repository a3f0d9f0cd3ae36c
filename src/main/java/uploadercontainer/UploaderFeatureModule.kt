/*
 * Supplies what UploaderViewModelFactory needs, bundled into one assisted factory that the upload
 * screen calls with its own character limit, navigator and context. Every other constructor
 * argument is resolved from the graph when the factory is injected: remote config for the upload
 * info, the upload component's repository for editing, and the included fragment module for
 * mentions and the post uploader. None of the providers carries a scope annotation, so Dagger
 * calls them again for each injection.
 */
package uploadercontainer

import analytics.TrackerLogger
import android.content.Context
import app.context.ResourceProvider
import app.daldevo.DaldeVoFieldSource
import app.feed.usecase.PostLookup
import app.mentions.domain.MentionsFetcher
import app.mentions.domain.MentionsSummaryFetcher
import app.navigation.Navigator
import app.upload.usecase.EditPostNewBackendUseCaseImpl
import app.upload.usecase.EditPostUseCase
import app.upload.usecase.UploaderInfoUseCase
import app.upload.usecase.UploaderInfoUseCaseImpl
import app.uploader.di.UploaderAnalyticsModule
import app.uploader.di.UploaderViewModelFactory
import auth.usecase.ObserveProfileUseCase
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import connectivity.InternetConnectionChecker
import dagger.Module
import dagger.Provides
import mention.parser.MentionPatterns
import mention2.AnalyticsMentionTracker
import mention2.MentionTracker
import postupload.RemoteUploadCategoryProvider
import upload.UploadAnalytics
import upload.usecase.PostUploader
import uploader.data.UploadRepository

/**
 * What the upload screen's view model factory takes: the categories and bike fields from the
 * remote config, posts looked up and edited through the upload component's repository, the
 * mentions and the post upload as the uploader screens have them (UploaderFragmentModule).
 */
@Module(includes = [UploaderFragmentModule::class])
class UploaderFeatureModule {

    /**
     * The remote config reader feeds the category provider, the field source combines that
     * provider with the parser, and the use case wraps the field source.
     */
    @Provides
    fun provideUploaderInfoUseCase(
        remoteConfigParser: RemoteConfigParser,
        remoteConfigReader: RemoteConfigReader
    ): UploaderInfoUseCase =
        UploaderInfoUseCaseImpl(DaldeVoFieldSource(remoteConfigParser, RemoteUploadCategoryProvider(remoteConfigReader)))

    /**
     * Posts are edited through the same repository they are uploaded through.
     */
    @Provides
    fun provideEditPostUseCase(uploadRepository: UploadRepository): EditPostUseCase =
        EditPostNewBackendUseCaseImpl(uploadRepository)

    /**
     * Instantiates UploaderAnalyticsModule by hand and calls its provider; that module is not
     * among the modules this graph lists.
     */
    @Provides
    fun provideUploadAnalytics(): UploadAnalytics = UploaderAnalyticsModule().provideUploaderAnalytics()

    @Provides
    fun provideMentionTracker(analytics: TrackerLogger): MentionTracker = AnalyticsMentionTracker(analytics)

    /**
     * Unscoped, so each injection gets a new MentionPatterns.
     */
    @Provides
    fun provideMentionPatterns(): MentionPatterns = MentionPatterns()

    /**
     * Everything except charLimit, navigator and context is resolved when the screen is injected
     * and captured by the anonymous factory; those three are known only to the caller, so they
     * arrive through create.
     */
    @Provides
    fun provideUploaderViewModelAssistedFactory(
        uploaderInfoUseCase: UploaderInfoUseCase,
        resources: ResourceProvider,
        postLookup: PostLookup,
        editPostUseCase: EditPostUseCase,
        observeProfileUseCase: ObserveProfileUseCase,
        uploadAnalytics: UploadAnalytics,
        mentionTracker: MentionTracker,
        mentionPatterns: MentionPatterns,
        mentionsFetcher: MentionsFetcher,
        mentionsSummaryFetcher: MentionsSummaryFetcher,
        postUploader: PostUploader,
        internetConnection: InternetConnectionChecker
    ): UploaderViewModelFactory.UploaderViewModelAssistedFactory =
        object : UploaderViewModelFactory.UploaderViewModelAssistedFactory {
            // Each call returns a new UploaderViewModelFactory. The factory's parameter names
            // differ from the bound types (postLookup goes in as fetchPostUseCase, mentionsFetcher
            // as checkUsernameExistsUseCase), so keep the named arguments when changing this list
            // rather than relying on position.
            override fun create(charLimit: Int, navigator: Navigator, context: Context): UploaderViewModelFactory =
                UploaderViewModelFactory(
                    getUploaderRequirementsUC = uploaderInfoUseCase,
                    resources = resources,
                    fetchPostUseCase = postLookup,
                    editPostUseCase = editPostUseCase,
                    descriptionCharLimit = charLimit,
                    observeFirebaseIdUseCase = observeProfileUseCase,
                    uploaderAnalytics = uploadAnalytics,
                    mentionsAnalytics = mentionTracker,
                    mentionsRegex = mentionPatterns,
                    checkUsernameExistsUseCase = mentionsFetcher,
                    getUsernameMentionSuggestionsUseCase = mentionsSummaryFetcher,
                    uploadUseCaseV3 = postUploader,
                    navigator = navigator,
                    internetConnection = internetConnection,
                    context = context
                )
        }
}
