/*
 * Immutable bundle of an edited post's id, language, title, description and its mandatory and
 * optional field groups.
 */
package app.post

import daldevo.MandatoryDaldeVo
import daldevo.OptionalBikeVaults

data class EditPost(
    val postId: String,
    val postLanguage: String,
    val title: String,
    val description: String,
    val mandatoryFields: MandatoryDaldeVo,
    val optionalFields: OptionalBikeVaults,
    val typePost: String?
)
