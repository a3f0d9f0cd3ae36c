package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as RootName
import com.github.jasminb.jsonapi.annotations.Relationship as SerializedName

/**
 * The SFavorites wrapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@RootName("favorites-list")
class SFavorites : SBaseObject() {

    /**
     * A nested favorites list.
     */
    @SerializedName("favorites") var favorites: List<@JvmSuppressWildcards SPolymorph>? = null
}
