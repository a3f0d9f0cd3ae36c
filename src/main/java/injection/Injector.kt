package injection

import android.app.Application
import app.plugin.config.PluginConfigurator
import plugins.PluginConfigProvider

/**
 * The application must implement PluginConfigProvider; nothing is cached, so each call asks it again.
 */
object Injector {

    fun create(app: Application): PluginConfigurator {
        return if (app is PluginConfigProvider) {
            app.getPluginConfigurator()
        } else {
            throw RuntimeException("app must implement PluginConfigProvider")
        }
    }
}
