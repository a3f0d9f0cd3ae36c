/*
 * Wraps PipController so callers can only query whether pip is enabled.
 */
package app.pip2

import app.pip.PipController

class PipStateChecker(private val pipConfigurationRepository: PipController) {
    fun isEnabled() = pipConfigurationRepository.isPipEnabled()
}
