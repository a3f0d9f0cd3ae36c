/*
 * Maps a "product" resource whose price plans and rich-text body arrive as relationships, with
 * unknown attributes ignored by Jackson.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as JsonName
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("product")
class SProduct : SBaseObject(), SPolymorph {
    var alias: String? = null
    var name: String? = null
    var description: String? = null
    var campaignsExist: Boolean? = null

    @JsonName("body")
    var body: List<SBodyRichText>? = null

    /**
     * Read from the relationship named "pricePlan", singular, into a list property.
     */
    @JsonName("pricePlan")
    var pricePlans: List<SPricePlan>? = null

    override fun toString(): String =
        "SProduct(alias=$alias, name=$name, campaignsExist=$campaignsExist, pricePlans=$pricePlans)"
}
