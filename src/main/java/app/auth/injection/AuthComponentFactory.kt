package app.auth.injection

import aggregator.AggregatorCreator
import android.app.Application
import app.config2.ConfigurationHolder
import app.network.config.ComponentProvider

/**
 * Combines shared and authentication-specific app components from the provider application.
 */
object AuthComponentFactory
{
	fun buildAuthComponent(app: Application): DaggerAppComponent.Builder
	{
		// Fails fast because the auth component can only come from an Application that implements
		// AuthComponentProvider.
		if (app !is AuthComponentProvider) {
			throw IllegalStateException("App must implement AuthComponentProvider")
		}

		// Returned unbuilt; callers must call build() themselves.
		return DaggerAppComponent.builder()
			.environment(ComponentProvider.createComponent(app))
			.authComponent(app.getAuthComponent())
			.configuration(ConfigurationHolder.getConfigurationComponent(app))
			.aggregatorCreator(AggregatorCreator.create(app))
	}
}
