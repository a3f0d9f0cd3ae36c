/*
 * Mutable holder for upload form state: chosen media, bike-upload flag, category key and bike
 * data, plus title and description, all starting empty or unset.
 */
package app.post.state

import media.MediaItem2
import daldevo.MandatoryDaldeVo
import daldevo.OptionalBikeVaults

data class UploadConfigUI(
    // Media
    var selectedMedia: MutableList<MediaItem2> = ArrayList(),

    // DaldeVo
    var isCheckedBikeUpload: Boolean = false,
    var categoryKey: String? = null,
    var mandatoryDaldeVo: MandatoryDaldeVo = MandatoryDaldeVo(),
    var optionalBikeVaults: OptionalBikeVaults = OptionalBikeVaults(),

    // Description
    var title: String = "",
    var description: String = ""
) {
}
