/*
 * Assembles an AppComponent.Builder by plugging in the network, auth, config and preferences parts
 * taken from the Application, and returns it unbuilt.
 */
package app.auth.injection

import app.configuration.ConfigModule
import android.app.Application
import app.config2.ConfigurationHolder
import app.network.config.ComponentProvider

/**
 * Combines shared and authentication-specific app components from the provider application.
 */
object AuthComponentFactory
{
	fun buildAuthComponent(app: Application): AppComponent.Builder
	{
		// After this check the smart cast lets app.getAuthComponent() compile below; any other
		// Application fails here with IllegalStateException.
		if (app !is AuthComponentProvider) {
			throw IllegalStateException("App must implement AuthComponentProvider")
		}

		return AppComponent.builder()
			.networkComponent(ComponentProvider.createComponent(app))
			.authComponent(app.getAuthComponent())
			.configComponent(ConfigurationHolder.getConfigurationComponent(app))
			.preferencesModule(ConfigModule.create(app))
	}
}
