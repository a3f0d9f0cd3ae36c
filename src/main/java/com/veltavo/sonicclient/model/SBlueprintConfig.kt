/*
 * Maps a "config" resource whose config is a map from key to blueprint definition.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true) @ResourceType(value = "config")
class SBlueprintConfig: SBaseObject() {
    var config: Map<String, BlueprintDefinition>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class BlueprintDefinition {
        /**
         * Hyphenated JSON names can't be Kotlin identifiers, so JsonProperty maps them to
         * camelCase properties.
         */
        @JsonProperty("injection-type") var injectionType: String? = null
        @JsonProperty("blueprint-page-alias") var blueprintPageAlias: String? = null
    }
}
