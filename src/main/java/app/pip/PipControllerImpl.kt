/*
 * Keeps no state of its own: enable and disable write true or false to the settings store, and the
 * query reads it back.
 */
package app.pip

import pip.PipSettingsStore

class PipControllerImpl(
    private val pipConfigurationDataSource: PipSettingsStore,
) : PipController {

    override fun enablePip() {
        pipConfigurationDataSource.setPipEnabled(true)
    }

    override fun disablePip() {
        pipConfigurationDataSource.setPipEnabled(false)
    }

    override fun isPipEnabled() = pipConfigurationDataSource.isPipEnabled()
}
