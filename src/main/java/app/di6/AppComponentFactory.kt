/*
 * Builds the AppComponent by resolving each dependency component from the Application through
 * static lookups and passing them, with the Context, into the generated Dagger builder.
 */
package app.di6

import android.app.Application
import app.auth.injection.AuthComponentResolver
import app.config2.ConfigurationHolder
import app.di5.CoreComponentLocator
import app.feature.provider.FeatureComponentProvider

object AppComponentFactory {

    /**
     * Creates a fresh component per call; all four dependencies are resolved from the application
     * first.
     */
    fun createComponent(application: Application): AppComponent {
        // Nothing is cached here, so two calls give two separate component graphs.
        return DaggerAppComponent.builder()
            .setContext(application)
            .setNetComponent(AuthComponentResolver.provideAuthComponent(application))
            .setConfigurationComponent(ConfigurationHolder.getConfigurationComponent(application))
            .setFeatureComponent(FeatureComponentProvider.buildComponent(application))
            .setCoreComponent(CoreComponentLocator.getCoreComponent(application))
            .build()
    }

}
