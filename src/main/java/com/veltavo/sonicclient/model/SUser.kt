/*
 * Maps a "user" resource's name, language, product and package lists, realm and location
 * attributes. Boolean flags default to false when missing, while strings and lists stay null.
 * Unknown attributes are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type as SonicType

@SonicType("user")
@JsonIgnoreProperties(ignoreUnknown = true)
class SUser : SBaseObject() {
    var username: String? = null
    var anonymous: Boolean = false
    var firstName: String? = null
    var lastName: String? = null
    /**
     * Filled from the derivedLanguageTags attribute, not from one named languages.
     */
    @field:JsonProperty("derivedLanguageTags")
    var languages: List<String>? = null
    var clientTranslationLanguageTags: List<String>? = null
    var products: List<String>? = null
    var packages: List<String>? = null
    var realm: String? = null
    var verifiedHomeTerritory: String? = null
    var currentLocationTerritory: String? = null
    var currentLocationSovereignTerritory: String? = null
    var currentlyLocatedInEU: Boolean = false
    var selectedProfileId: String? = null
}
