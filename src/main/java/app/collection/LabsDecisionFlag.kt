/*
 * Models a flag decision as a sealed type with two data-class variants. Both share optional
 * version bounds, a label and an enabled state, and only the second adds a nullable JSON payload,
 * so a when over the base type has exactly two cases.
 */
package app.collection

import com.google.gson.JsonObject
import language2.Version

sealed class LabsDecisionFlag(
    open val minAppVersion: Version?,
    open val maxAppVersion: Version?,
    open val label: String?,
    open val enabled: Boolean?
) {
    data class LabsDecisionFlagNoPayload(
        override val minAppVersion: Version?,
        override val maxAppVersion: Version?,
        override val label: String?,
        override val enabled: Boolean?
    ) : LabsDecisionFlag(minAppVersion, maxAppVersion, label, enabled)

    data class LabsDecisionFlagWithPayload(
        val payload: JsonObject?,
        override val minAppVersion: Version?,
        override val maxAppVersion: Version?,
        override val label: String?,
        override val enabled: Boolean?
    ) : LabsDecisionFlag(minAppVersion, maxAppVersion, label, enabled)
}
