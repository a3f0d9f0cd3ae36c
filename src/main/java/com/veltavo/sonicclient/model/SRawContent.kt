/*
 * Maps a "rawContent" resource with an alias, a name, a publish date, a state string and its
 * content as a single string.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ResourceType
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("rawContent")
class SRawContent : SCollectionBase() {
    var alias: String? = null
    var name: String? = null
    var published: Date? = null
    var state: String? = null
    var content: String? = null
}
