/*
 * Holds video identifier strings read from JSON, with private setters so other Kotlin code can
 * read them but not assign them.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonProperty as SerializedName

class SVideoIdentifiers {
    @SerializedName("analyticsId")
    var analyticsId: String? = null
        private set

    @SerializedName("epgId")
    var epgId: String? = null
        private set

    @SerializedName("freewheel")
    var freewheel: String? = null
        private set

    /**
     * The JSON key originalMediaId maps onto the property spelled originalMEdiaId.
     */
    @SerializedName("originalMediaId")
    var originalMEdiaId: String? = null
        private set
}
