package app.analytics.mux

import android.content.Context
import app.mux2.MuxPlayerConfig
import app.plugin.Plugin

class MuxPluginFactory(
    context: Context,
    muxConfig: MuxPlayerConfig
) : Plugin.PluginFactory<MuxPlayerConfig, MuxPlugin> {

    /**
     * The application context is kept so that plugins do not hold on to an Activity.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Retrieves the plugin id used to initialize the plugin
     */
    override val id: String = MuxPluginFactory::class.java.name

    var muxConfig: MuxPlayerConfig = muxConfig
        private set

    /**
     * Create a instance of a plugin
     */
    override fun build(pluginContext: Plugin.PluginContext?): MuxPlugin {
        // Each call builds a new plugin that shares this config object. pluginContext is not used.
        return MuxPlugin(appContext, muxConfig)
    }
}
