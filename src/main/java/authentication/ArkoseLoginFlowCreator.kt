package authentication

import android.app.Application
import app.auth.injection.AppComponent
import app.auth.injection.AuthComponentResolver
import app.config2.ConfigurationHolder
import app.configuration.ConfigModule
import network.NetworkComponentHolder

/**
 * Starts the login flow's graph (app.auth.injection.AppComponent) with the app-wide components;
 * the caller adds the screen's result provider and builds it.
 */
object ArkoseLoginFlowCreator {
    fun provideBuilder(app: Application): AppComponent.Builder =
        AppComponent.builder()
            .authComponent(AuthComponentResolver.provideAuthComponent(app))
            .networkComponent(NetworkComponentHolder.getNetworkComponent(app))
            .configComponent(ConfigurationHolder.getConfigurationComponent(app))
            .preferencesModule(ConfigModule.create(app))
}
