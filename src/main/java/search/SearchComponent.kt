/*
 * A hand-built dependency graph for the search screens. A Builder collects five parent components
 * and checks that each one is set. The inject methods and searchFilterViewModel then assemble view
 * models and use cases from those components on every call. searchService wires a Retrofit client
 * for the search API on the gateway URL into a repository, together with response and error
 * mappers and the Sonic session repository. Only the search module and the type catalog are
 * created once per component.
 */
package search

import app.auth.flow.ResultProvider
import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationComponent
import app.di5.CoreComponent
import app.environment3.EnvironmentUrls
import app.factory4.GatewayHeaderLogger
import app.inject.feed.SearchApi
import app.inject.feed.SearchDataSourceImpl
import app.network.config.NetworkComponent
import app.search.DefaultSearchTypeCatalog
import app.search.SearchTypeCatalog
import app.search.viewmodel.SearchFilterViewModel
import app.search.viewmodel.SearchSummaryViewModel
import app.search.viewmodel.SearchViewModel
import app.search2.SearchService
import com.cytario.tourmalet.app.ui.search.ui.SearchFragment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import search.domain.GetRecentSearchUseCaseImpl
import search.domain.GetSearchSummaryUseCaseImpl
import search.domain.SearchUseCaseImpl
import search.domain.WriteRecentSearchUseCaseImpl
import search.filter.SearchFilterFragment
import search.filter.SearchSummaryFragment
import search.repository.SearchRepositoryImpl
import search2.SearchCategory
import search3.ErrorResponseMapper
import search3.SearchResponseMapper

/**
 * The search screen's graph: the search page, its "all" summary page and its category pages, over
 * the search API on the gateway, the recent searches kept in the user's profile and the signed-in
 * user's credentials. Nothing is kept between injections.
 */
class SearchComponent private constructor(
    private val coreComponent: CoreComponent,
    private val authComponent: AuthComponent,
    private val networkConfigComponent: NetworkComponent,
    private val configurationComponent: ConfigurationComponent,
    private val navigationComponent: ResultProvider,
) {
    /**
     * Shared by all three inject methods, and each createSearchService call on it supplies one
     * fragment's analytics.
     */
    private val searchModule = SearchModule()
    /**
     * The same catalog goes to the main search fragment and to each category page's search use
     * case.
     */
    private val searchTypeCatalog: SearchTypeCatalog = DefaultSearchTypeCatalog()

    /**
     * Builds a new Retrofit instance and HTTP client on each call. The client comes from
     * networkStatus's factory, with the user-agent header as its one listed extra.
     */
    private fun searchService(): SearchService = SearchRepositoryImpl(
        SearchDataSourceImpl(
            Retrofit.Builder()
                .baseUrl(EnvironmentUrls.GATEWAY_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    networkConfigComponent.networkStatus
                        .create(listOf(networkConfigComponent.userAgentHeader)).build()
                )
                .build()
                .create(SearchApi::class.java),
            GatewayHeaderLogger(),
            configurationComponent.getTracking(),
            coreComponent.profilesCollection
        ),
        SearchResponseMapper(),
        configurationComponent.getTracking(),
        ErrorResponseMapper(),
        authComponent.getSonicSessionRepo()
    )

    /**
     * Takes the calling page's service, so a search and the recent-search write it triggers go
     * through the same service.
     */
    private fun writeRecentSearch(service: SearchService) =
        WriteRecentSearchUseCaseImpl(service, authComponent.getSelteviaConfigUseCase())

    /**
     * The main search page gets no search service. Its view model works only from the config use
     * case, the token provider and the navigator.
     */
    fun inject(target: SearchFragment) {
        target.viewModel = SearchViewModel(
            authComponent.getSelteviaConfigUseCase(),
            authComponent.getSonicTokenProvider(),
            navigationComponent.navigator
        )
        target.analytics = searchModule.createSearchService()
        target.searchTypeDelegate = searchTypeCatalog
    }

    fun inject(target: SearchSummaryFragment) {
        // One service is built per summary page and shared by the summary use case, its
        // recent-search writer and the recent-search reader.
        val service = searchService()
        target.viewModel = SearchSummaryViewModel(
            networkConfigComponent.networkMonitor,
            GetSearchSummaryUseCaseImpl(service, writeRecentSearch(service)),
            GetRecentSearchUseCaseImpl(service, authComponent.getSelteviaConfigUseCase()),
            authComponent.getSelteviaConfigUseCase()
        )
        target.analytics = searchModule.createSearchService()
    }

    /**
     * Category pages get only analytics here. Their view model comes from searchFilterViewModel,
     * which needs the category first.
     */
    fun inject(target: SearchFilterFragment) {
        target.analytics = searchModule.createSearchService()
    }

    /** The view model of the page that lists one category's results. */
    fun searchFilterViewModel(searchType: SearchCategory): SearchFilterViewModel {
        // A fresh service per call, so every category page owns its own Retrofit client.
        val service = searchService()
        return SearchFilterViewModel(
            searchType,
            networkConfigComponent.networkMonitor,
            SearchUseCaseImpl(service, writeRecentSearch(service), searchTypeCatalog),
            GetRecentSearchUseCaseImpl(service, authComponent.getSelteviaConfigUseCase()),
            authComponent.getSelteviaConfigUseCase()
        )
    }

    /**
     * Callers reach this only through builder(). Every setter must be called first, because build
     * throws IllegalStateException naming the first component that is still null.
     */
    class Builder internal constructor() {
        private var coreComponent: CoreComponent? = null
        private var authComponent: AuthComponent? = null
        private var networkConfigComponent: NetworkComponent? = null
        private var configurationComponent: ConfigurationComponent? = null
        private var navigationComponent: ResultProvider? = null

        fun coreComponent(component: CoreComponent) = apply { coreComponent = component }
        fun authComponent(component: AuthComponent) = apply { authComponent = component }
        fun networkConfigComponent(component: NetworkComponent) = apply { networkConfigComponent = component }
        fun configurationComponent(component: ConfigurationComponent) = apply { configurationComponent = component }
        fun navigationComponent(component: ResultProvider) = apply { navigationComponent = component }

        fun build(): SearchComponent = SearchComponent(
            checkNotNull(coreComponent) { "coreComponent must be set" },
            checkNotNull(authComponent) { "authComponent must be set" },
            checkNotNull(networkConfigComponent) { "networkConfigComponent must be set" },
            checkNotNull(configurationComponent) { "configurationComponent must be set" },
            checkNotNull(navigationComponent) { "navigationComponent must be set" }
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
