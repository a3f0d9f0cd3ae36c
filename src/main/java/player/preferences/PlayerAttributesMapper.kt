/*
 * Builds the app's player preference object from server attributes plus the user's region
 * languages.
 */
package player.preferences

import app.collection.PlayerUserAttributes
import app.device2.normalizeLanguages
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2

class PlayerAttributesMapper {
    /**
     * With audio language "fr" and region languages ["en", "de"], the audio list is ["fr", "en",
     * "de"] before normalizeLanguages; text kind and visibility stay null when no text settings
     * exist.
     */
    fun toPreferences(
        attributes: SUserPlayerAttributesV2,
        regionLanguages: List<String>
    ) = PlayerUserAttributes(
        preferredAudioLanguages = listOfNotNull(attributes.audio?.language).plus(regionLanguages).normalizeLanguages(),
        preferredTextLanguages = listOfNotNull(attributes.text?.language).plus(regionLanguages).normalizeLanguages(),
        preferredTextKind = attributes.text?.kind,
        textEnabled = attributes.text?.visible,
        regionLanguages = regionLanguages
    )
}
