/*
 * Collects plugin factories by id; registering another factory with the same id replaces the first
 * one.
 */
package app.plugin

open class PluginRegistry {
    private var factories = HashMap<String, Plugin.PluginFactory<*, *>>()
    
    fun register(factory: Plugin.PluginFactory<*, *>) {
        factories[factory.id] = factory
    }
    
    /**
     * Returns a new list, so later register or clear calls do not change it.
     */
    fun getFactories() : List<Plugin.PluginFactory<*, *>> = factories.values.toList()

    fun clear() {
        factories.clear()
    }

}
