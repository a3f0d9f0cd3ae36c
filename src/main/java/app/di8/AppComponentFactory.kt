/*
 * Builds the app-wide AppComponent for the given Application, attaching the auth and configuration
 * components, each of which is obtained for that same Application.
 */
package app.di8

import android.app.Application
import app.auth.injection.AuthComponentResolver
import app.config2.ConfigurationHolder
import app.contracts.AppComponent
import app.contracts.DaggerAppComponent

object AppComponentFactory {

    fun buildComponent(application: Application): AppComponent = DaggerAppComponent.builder()
            .application(application)
            .authComponent(AuthComponentResolver.provideAuthComponent(application))
            .configurationComponent(ConfigurationHolder.getConfigurationComponent(application))
            .build()
}
