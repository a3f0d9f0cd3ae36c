/*
 * Models a JSON:API "config" resource. Its fields can be set only inside this class, so callers
 * read them after deserialization.
 */
package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.JsonStringDeserializer
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("config")
class SConfig : SBaseObject() {
    var name: String? = null
        private set
    var alias: String? = null
        private set
    var revision: Int? = null
        private set
    var state: String? = null
        private set
    /**
     * The custom deserializer stores the value as a String, and callers parse any nested JSON
     * themselves.
     */
    @JsonDeserialize(using = JsonStringDeserializer::class)
    var config: String? = null // This can be a valid json too
        private set
    var published: String? = null
        private set
}
