/*
 * Creates the auth Dagger component for an Application, taking the three parent components from
 * the application itself, ConfigurationHolder and ComponentProvider.
 */
package app.di.auth

import android.app.Application
import app.auth.injection.AuthComponentProvider
import app.config2.ConfigurationHolder
import app.network.config.ComponentProvider

object AuthComponentFactory {

    fun createAuthComponent(app: Application): AuthComponent {
        return DaggerAuthComponent.builder()
            .setContext(app)
            .setAuthComponent(resolveProvider(app))
            .setAppComponent(ConfigurationHolder.getConfigurationComponent(app))
            .setProfileComponent(ComponentProvider.createComponent(app))
            .build()
    }

    /**
     * The Application must implement AuthComponentProvider; otherwise this throws a
     * RuntimeException inside the builder chain, before build runs.
     */
    private fun resolveProvider(app: Application): app.auth.injection.AuthComponent {
        return if (app is AuthComponentProvider) {
            app.getAuthComponent()
        } else {
            throw RuntimeException("app must implement AuthComponentProvider")
        }
    }
}
