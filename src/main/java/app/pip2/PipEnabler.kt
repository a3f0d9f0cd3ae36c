/*
 * Wraps PipController so callers can only enable pip, through enablePip.
 */
package app.pip2

import app.pip.PipController

class PipEnabler(private val pipConfigurationRepository: PipController) {
    fun enable() = pipConfigurationRepository.enablePip()
}
