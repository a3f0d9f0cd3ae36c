/*
 * Builds the Dagger AppComponents graph from the core, auth and configuration components, each
 * looked up from the Application.
 */
package appgraph

import android.app.Application
import app.auth.injection.AuthComponentResolver
import app.components.AppComponents
import app.components.DaggerAppComponents
import app.config2.ConfigurationHolder
import app.di5.CoreComponentLocator

object AppComponentFactory {

    /**
     * Builds a new graph on every call; build() throws if any of the three component dependencies
     * is left unset.
     */
    fun create(app: Application): AppComponents =
        DaggerAppComponents.builder()
            .coreComponent(CoreComponentLocator.getCoreComponent(app))
            .authComponent(AuthComponentResolver.provideAuthComponent(app))
            .configurationComponent(ConfigurationHolder.getConfigurationComponent(app))
            .build()
}
