/*
 * A JSON:API "languageTag" resource with a name and a default flag, and a compact toString built
 * from those two.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type as RootName

/**
 * The languageTag parameters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@RootName("languageTag")
class SLanguageTag : SBaseObject() {

    /** Whether this is the default languageTag.  */
    @get:JsonProperty("isDefault") var isDefault = false

    var name: String? = null

    /**
     * Prints only name and isDefault and none of the inherited members.
     */
    override fun toString(): String {
        // A missing name prints as the text null, e.g. SLanguageTag(name=null,isDefault=false).
        return "SLanguageTag(name=$name" +
                ",isDefault=$isDefault)"
    }
}
