/*
 * Lazily builds a single AppComponent on first request and returns that same instance afterwards.
 */
package app.config2

import android.content.Context
import app.configuration.ConfigModule

object ConfigurationHolder {

    private lateinit var configurationComponent: AppComponent

    fun getConfigurationComponent(context: Context): AppComponent {

        if (!::configurationComponent.isInitialized) {
            // Later calls ignore their context argument; the component keeps the Context given
            // first.
            val configComponent = ConfigModule.create(context)
            configurationComponent = DaggerAppComponent.builder()
                    .setContext(context).setComponent(configComponent).build()
        }
        return configurationComponent
    }
}
