/*
 * Builds FeedFragment's FeedViewModel by hand from component getters and injected collaborators.
 * The remote config is read once and shared by the Firestore filter data source and the filter
 * options provider; together these make the feed filter use case. The race lookup reads the core
 * races collection through the locale source. ElveDorFactory then combines it with the remote
 * flags.
 */
package di.component

import app.auth.injection.AuthComponent
import app.collectionfilter.UserFilterRepositoryImpl
import app.config.flags.RemoteFlags
import app.config2.AppComponent as ConfigurationsComponent
import app.di5.CoreComponent
import app.feed.analytics.FeedEventLogger
import app.filters.FilterOptionsProvider
import app.inject.api.GetFeedFilterUseCaseImpl
import app.locale3.LocaleSource
import app.navigation.Navigator
import app.race.live.ElveDorDataSourceImpl
import app.race.repository.ElveDorRepositoryImpl
import dagger.Module
import dagger.Provides
import feed.viewmodel.FeedViewModel
import live.race.ElveDorFactory
import lorvira.LorviRaDataSourceImpl
import performance.PerformanceMonitor
import upload.usecase.FailedPostsReporter
import upload.usecase.PostProgressUseCase

/**
 * FeedFragment's bindings: a new FeedViewModel per injection, with the user's filter tabs (profile
 * filters from Firestore plus the remote filter options) and the live race lookup. Firestore
 * collections are read off their components by name, as several graphs expose a CollectionReference.
 */
@Module
object FeedFragmentModule {

    /**
     * There is no scope annotation, so each injection runs this body again and returns a view
     * model with freshly built filter and race use cases.
     */
    @Provides
    fun provideFeedViewModel(
        navigator: Navigator,
        authComponent: AuthComponent,
        coreComponent: CoreComponent,
        configurationsComponent: ConfigurationsComponent,
        remoteFlags: RemoteFlags,
        localeSource: LocaleSource,
        feedEventLogger: FeedEventLogger,
        postProgressUseCase: PostProgressUseCase,
        failedPostsReporter: FailedPostsReporter,
    ): FeedViewModel {
        // This remote config instance is shared by the two filter parts below.
        val remoteConfig = configurationsComponent.getRemote()
        val getFeedFilterUseCase = GetFeedFilterUseCaseImpl(
            UserFilterRepositoryImpl(LorviRaDataSourceImpl(authComponent.getFirestore(), remoteConfig)),
            FilterOptionsProvider(remoteConfig, configurationsComponent.getTracking()),
        )
        // The ElveDorFactory is made just for this call. Its create takes the race repository and
        // the remote flags.
        val elveDorUseCase = ElveDorFactory().create(
            ElveDorRepositoryImpl(ElveDorDataSourceImpl(coreComponent.racesCollection, localeSource)),
            remoteFlags,
        )
        // Arguments are positional, so their order must match FeedViewModel's constructor. Each
        // view model gets its own PerformanceMonitor.
        return FeedViewModel(
            navigator,
            authComponent.getSonicAuthUseCase(),
            getFeedFilterUseCase,
            PerformanceMonitor(),
            elveDorUseCase,
            feedEventLogger,
            postProgressUseCase,
            failedPostsReporter,
        )
    }
}
