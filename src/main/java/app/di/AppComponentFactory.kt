package app.di

import android.app.Application
import app.auth.injection.AuthComponentResolver
import app.config2.ConfigurationHolder
import app.consent.di.ConsentComponentFactory
import app.di5.CoreComponentLocator
import app.foryou.GetForYouFeedUseCaseFactory
import app.navigation.NavigationHubProvider
import app.network.config.ComponentProvider

object AppComponentFactory {
    /**
     * Each call builds a new AppComponent; the components passed in come from their own providers.
     */
    fun createAppComponent(applicationContext: Application): AppComponent {
        // Setter order does not matter to the builder. All seven dependencies are created from the
        // application context except GetForYouFeedUseCase; the context itself is bound as well.
        return DaggerAppComponent.builder()
            .setCoreComponent(CoreComponentLocator.getCoreComponent(applicationContext))
            .setEntitlementsProvider(ConfigurationHolder.getConfigurationComponent(applicationContext))
            .setNetworkComponent(ComponentProvider.createComponent(applicationContext))
            .setAuthComponent(AuthComponentResolver.provideAuthComponent(applicationContext))
            .setConsentComponent(ConsentComponentFactory.createComponent(applicationContext))
            .setGetForYouFeedUseCase(GetForYouFeedUseCaseFactory.create())
            .setNavigationHub(NavigationHubProvider.getNavigationHub(applicationContext))
            .setContext(applicationContext)
            .build()
    }
}
