/*
 * Models a consent resource with a list of alias/approved options and a linked term, and builds
 * the JSON:API request body for sending consent back. toJsonObject builds a Gson tree by hand
 * instead of using the annotated model. The options go in an attributes array, the term is linked
 * by id under relationships, and the whole resource sits under a top-level data key.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonArray
import com.google.gson.JsonObject

@Type("consent")
@JsonIgnoreProperties(ignoreUnknown = true)
class SConsent : SBaseObject() {
    var consentOptions: List<SConsentOption>? = null

    @Relationship("term")
    var term: STerm? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SConsentOption {
        var alias: String? = null

        var approved: Boolean? = null
    }

    companion object {
        @JvmStatic
        fun toJsonObject(termId: String, sconsentOptions: List<SConsentOption>): JsonObject {
            val root = JsonObject()
            val consentOptionsArray = JsonArray()
            sconsentOptions.forEach { sconsentOption ->
                val consentOption = JsonObject()
            // Gson's addProperty stores a null alias or approved value as a JsonNull in the tree
            // rather than leaving the key out.
            consentOption.addProperty("alias", sconsentOption.alias)
            consentOption.addProperty("approved", sconsentOption.approved)
            consentOptionsArray.add(consentOption)
            }

            val attributes = JsonObject()
            attributes.add("consentOptions", consentOptionsArray)
            val relationships = JsonObject()
            val idObj = JsonObject()
            // The term is referenced only by its id and the fixed type term, so no term attributes
            // are included in the body.
            idObj.addProperty("id", termId)
            idObj.addProperty("type", "term")
            val dataObj = JsonObject()
            dataObj.add("data", idObj)
            relationships.add("term", dataObj)
            val consent = JsonObject()
            consent.addProperty("type", "consent")
            consent.add("attributes", attributes)
            consent.add("relationships", relationships)
            root.add("data", consent)

            return root
        }
    }
}
