/*
 * Describes a recovered error; unless overridden, it is handled, reported and typed as
 * ServiceError21050.
 */
package app.player.recovery

import media.drm.errors.DrmError

data class SuccessfulErrorRecoveryReport(
    val exception: Exception,
    val errorType: DrmError = media.drm.errors.ServiceError.ServiceError21050,
    val message: String? = null,
    val shouldBeReported: Boolean = true,
    val isHandled: Boolean = true,
)
