/*
 * Converts the client's lab decision flags into the app's flags, reading the minimum and maximum
 * app versions through the injected VersionParser. A flag whose config has a payload becomes the
 * payload variant; any other flag, including one with no config, becomes the no-payload variant.
 */
package app.luna.mapper

import app.collection.LabsDecisionFlag
import com.veltavo.sonicclient.model.SLabsDecisionFlag

class LabsDecisionMapper(private val versionMapper: VersionParser) {

    /**
     * Both branches parse the same two version strings; a missing or unparsable version becomes
     * null.
     */
    private val decisionFlagMapper: (SLabsDecisionFlag) -> LabsDecisionFlag = { sDecisionFlags ->
        if (sDecisionFlags.config?.payload != null) {
            val minAppVersion = versionMapper.parse(sDecisionFlags.config?.minAppVersion)
            val maxAppVersion = versionMapper.parse(sDecisionFlags.config?.maxAppVersion)
            LabsDecisionFlag.LabsDecisionFlagWithPayload(
                sDecisionFlags.config?.payload,
                minAppVersion,
                maxAppVersion,
                sDecisionFlags.label,
                sDecisionFlags.on
            )
        } else {
            LabsDecisionFlag.LabsDecisionFlagNoPayload(
                versionMapper.parse(sDecisionFlags.config?.minAppVersion),
                versionMapper.parse(sDecisionFlags.config?.maxAppVersion),
                sDecisionFlags.label,
                sDecisionFlags.on
            )
        }
    }
}
