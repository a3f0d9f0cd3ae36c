package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import jsonapi.RootName
import jsonapi.SerializedName

/**
 * The SFavorites wrapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@RootName("favorites-list")
class SFavorites : SBaseObject() {

    /**
     * A nested favorites list.
     */
    @SerializedName("favorites") var favorites: List<SPolymorph>? = null
}
