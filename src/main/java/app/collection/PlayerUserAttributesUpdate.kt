/*
 * Describes a partial change to player audio and text preferences and converts it into the Sonic
 * client's update request.
 */
package app.collection

import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update

data class PlayerUserAttributesUpdate(
    val audio: Audio? = null,
    val text: Text? = null
) {

    /**
     * An absent audio or text section stays null in the request instead of becoming an empty
     * section, and null fields pass through unchanged.
     */
    fun toSonicUpdate() : SUserPlayerAttributesV2Update {
        return SUserPlayerAttributesV2Update(
            audio = audio?.let { SUserPlayerAttributesV2Update.Audio(it.language) },
            text = text?.let { SUserPlayerAttributesV2Update.Text(it.language, it.visible, it.kind) }

        )
    }
    data class Audio(val language: String? = null)
    data class Text(val language: String? = null, val visible: Boolean? = null, val kind: String? = null)
}
