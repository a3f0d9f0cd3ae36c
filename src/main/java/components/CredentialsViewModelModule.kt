/*
 * Each provider returns an anonymous assisted factory. Its create(navigator) builds a view-model
 * factory from the navigator the screen passes in plus the repositories, use cases and tracker
 * injected here; the repositories come from CredentialsModule. The use-case wrappers are built
 * anew on every create call, while the injected objects are shared by every view-model factory
 * that one assisted factory makes.
 */
package components

import account.IsAnonymousUseCase
import app.auth7.AuthTokenSaverImpl
import app.auth7.GetAuthProviderUseCaseImpl
import app.auth7.GetCredentialsUseCaseImpl
import app.auth7.SonicAuthUseCaseImpl
import app.comments.factory.CommentFactory
import app.navigation.Navigator
import app.player.stream.StreamFetcher
import app.player.stream.StreamProvider
import app.player.stream.StreamUrls
import app.viewmodel.AnalyticsViewModelFactory
import app.viewmodel.AuthViewModelFactory
import app.viewmodel.ConfigViewModelFactory
import app.viewmodel.CredentialsViewModelFactory
import authstate.SelteviaResultUseCase
import config.remote.RemoteConfigReader
import credentials.tracking.CredentialsTracker
import dagger.Module
import dagger.Provides

/**
 * The view-model factories of the four credentials screens; each screen hands in its navigator.
 */
@Module
object CredentialsViewModelModule {

    /**
     * Unscoped, so Dagger calls this again for each assisted factory that needs a tracker.
     */
    @Provides
    fun credentialsTracker(): CredentialsTracker = CommentFactory().create()

    /**
     * Serves the screen that needs the anonymous-user check and the sign-in provider lookup.
     */
    @Provides
    fun authViewModelFactory(
        isAnonymousUseCase: IsAnonymousUseCase,
        sonicUserRepository: StreamFetcher,
        analytics: CredentialsTracker
    ): AuthViewModelFactory.AssistedFactory = object : AuthViewModelFactory.AssistedFactory {
        // Wraps the user repository in a new GetAuthProviderUseCaseImpl on each call; the
        // anonymous check and the tracker are reused across calls.
        override fun create(navigator: Navigator) = AuthViewModelFactory(
            isAnonymousUseCase,
            GetAuthProviderUseCaseImpl(sonicUserRepository),
            navigator,
            analytics
        )
    }

    @Provides
    fun configViewModelFactory(
        remoteConfigReader: RemoteConfigReader,
        analytics: CredentialsTracker
    ): ConfigViewModelFactory.AssistedFactory = object : ConfigViewModelFactory.AssistedFactory {
        // Passes the reader, navigator and tracker through as they are; no use case wraps the
        // reader.
        override fun create(navigator: Navigator) = ConfigViewModelFactory(remoteConfigReader, navigator, analytics)
    }

    @Provides
    fun credentialsViewModelFactory(
        sonicAuthRepository: StreamProvider,
        selteviaConfig: StreamUrls,
        selteviaResultUseCase: SelteviaResultUseCase,
        analytics: CredentialsTracker
    ): CredentialsViewModelFactory.AssistedFactory = object : CredentialsViewModelFactory.AssistedFactory {
        // SonicAuthUseCaseImpl and AuthTokenSaverImpl wrap the same StreamProvider instance, so
        // signing in and saving the token go through one repository.
        override fun create(navigator: Navigator) = CredentialsViewModelFactory(
            SonicAuthUseCaseImpl(sonicAuthRepository),
            AuthTokenSaverImpl(sonicAuthRepository),
            GetCredentialsUseCaseImpl(selteviaConfig),
            selteviaResultUseCase,
            navigator,
            analytics
        )
    }

    /**
     * This screen's factory needs nothing but the navigator and the tracker.
     */
    @Provides
    fun analyticsViewModelFactory(analytics: CredentialsTracker): AnalyticsViewModelFactory.AssistedFactory =
        object : AnalyticsViewModelFactory.AssistedFactory {
            override fun create(navigator: Navigator) = AnalyticsViewModelFactory(navigator, analytics)
        }
}
