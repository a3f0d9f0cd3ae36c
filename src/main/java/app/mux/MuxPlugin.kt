/*
 * Contract for plugins that start through a suspending initialisePlugin call.
 */
package app.mux

interface MuxPlugin {
    suspend fun initialisePlugin()
}
