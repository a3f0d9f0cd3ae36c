/*
 * Wraps PipController so callers can only disable pip, through disablePip.
 */
package app.pip2

import app.pip.PipController

class PipDisabler(private val pipConfigurationRepository: PipController) {
    fun disable() = pipConfigurationRepository.disablePip()
}
