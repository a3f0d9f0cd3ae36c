/*
 * Assembles a ConsentComponent for an application. It uses the configuration and SDK components
 * from their holders and binds the application itself as the Context.
 */
package app.consent.di

import android.app.Application
import app.config2.ConfigurationHolder
import sdk.SdkComponentFactory

object ConsentComponentFactory {

    /**
     * Each call builds a new component, but ConsentModule's holder keeps one consent manager for
     * all of them.
     */
    fun createComponent(app: Application): ConsentComponent =
            DaggerConsentComponent.builder()
                    .appComponent(ConfigurationHolder.getConfigurationComponent(app))
                    .sdkComponent(SdkComponentFactory.createComponent(app))
                    .context(app)
                    .build()
}
