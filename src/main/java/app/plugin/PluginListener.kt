/*
 * Callback that hands a PlayerPositionProvider to the listener through onUpdate.
 */
package app.plugin

interface PluginListener {
     fun onUpdate(provider: PlayerPositionProvider)
}
