/*
 * Gives the card options sheet a ViewModelProvider.Factory keyed by view model class. Nothing is
 * built when the factory is provided: the Provider lambda does all the wiring. Each time the
 * lambda is invoked it makes a new gateway client, new mute and block use cases and a new
 * CardOptionsViewModel. Mute, unmute and the muted check all read the same profile repository and
 * id provider, taken from AuthComponent in that call. The post lookup and the feed card repository
 * come from the session component.
 */
package di.component

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.di.AppComponent as SpotlightSessionComponent
import app.di14.FetchMutedPostsIdsUseCaseImpl
import app.di14.IsPostMutedUseCaseImpl
import app.di14.MutePostUseCaseImpl
import app.di14.RemovePostUseCaseImpl
import app.di14.UnmutePostUseCaseImpl
import app.di3.ClientModule
import app.di5.ViewModelFactory
import app.feature2.BlockingUserRepositoryImpl
import app.feed.factory.NetworkModule
import app.network.config.NetworkStatusProvider
import app.network.config.UserAgentFactory
import blocking.BlockUserUseCase
import comments.CommentsStateRegistry
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import options.CardOptionsViewModel
import performance.PerformanceMonitor
import user.block.BlockingUserDataSourceImpl

/**
 * The options sheet's bindings: a view model factory that builds a new CardOptionsViewModel on each
 * request (mute, remove and block a post's author; blocking goes to the gateway with the app's user
 * agent and the session token).
 */
@Module
object CardOptionsModule {

    /**
     * There is no scope annotation, so each injection gets its own factory. Its map has a single
     * entry, CardOptionsViewModel.
     */
    @Provides
    fun provideViewModelFactory(
        context: Context,
        authComponent: AuthComponent,
        configurationsComponent: ConfigurationsComponent,
        spotlightSessionComponent: SpotlightSessionComponent,
    ): ViewModelProvider.Factory = ViewModelFactory(
        mapOf(
            CardOptionsViewModel::class.java to Provider<ViewModel> {
                // A fresh UserAgentFactory builds the user agent from the app's version name and
                // the context. That agent is then turned into a header value and passed to
                // provideBlockUserApi, together with the network status and the analytics.
                val userAgentFactory = UserAgentFactory()
                val blockUserApi = NetworkModule().provideBlockUserApi(
                    NetworkStatusProvider().createNetworkStatus(context),
                    configurationsComponent.getAnalytics(),
                    userAgentFactory.createUserAgentHeader(
                        userAgentFactory.buildUserAgent(userAgentFactory.getVersionName(context), context)
                    )
                )
                // The same profile repository backs the muted check, mute and unmute, so those
                // three use cases work on one source within a view model.
                val userRepository = authComponent.getPrivateProfileRepository()
                // This id provider is taken once per view model and passed to the muted check,
                // mute, unmute and the view model itself, so they all share it.
                val firebaseIdStatusProvider = authComponent.getGiAuthUseCase()
                // Arguments are positional, so their order must match CardOptionsViewModel's
                // constructor. Each mute-related use case gets its own PerformanceMonitor
                // instance.
                CardOptionsViewModel(
                    ClientModule().provideAnalyticsTracker(),
                    IsPostMutedUseCaseImpl(
                        FetchMutedPostsIdsUseCaseImpl(userRepository, PerformanceMonitor()),
                        firebaseIdStatusProvider,
                        PerformanceMonitor()
                    ),
                    MutePostUseCaseImpl(userRepository, firebaseIdStatusProvider, PerformanceMonitor()),
                    UnmutePostUseCaseImpl(userRepository, firebaseIdStatusProvider, PerformanceMonitor()),
                    RemovePostUseCaseImpl(spotlightSessionComponent.getFeedCardRepository()),
                    CommentsStateRegistry,
                    spotlightSessionComponent.getPostLookup(),
                    firebaseIdStatusProvider,
                    authComponent.getSonicTokenProvider(),
                    BlockUserUseCase(
                        BlockingUserRepositoryImpl(
                            BlockingUserDataSourceImpl(blockUserApi),
                            authComponent.getSonicSessionRepo()
                        )
                    )
                )
            },
        )
    )
}
