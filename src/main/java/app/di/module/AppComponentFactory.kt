/*
 * Builds an AppComponent from a builder fed with network, auth and configuration components, each
 * taken from its own provider for the given Application.
 */
package app.di.module

import android.app.Application
import app.auth.injection.AuthComponentResolver
import app.config2.ConfigurationHolder
import app.network.config.ComponentProvider

class AppComponentFactory {
    fun createComponent(app: Application): AppComponent {
        return AppComponentBuilder.builder().networkComponent(ComponentProvider.createComponent(app))
            .authComponent(AuthComponentResolver.provideAuthComponent(app))
            .configurationComponent(ConfigurationHolder.getConfigurationComponent(app)).build()
    }
}
