/*
 * Holds the name, alias, color and label visibility of a JSON:API package resource, dropping any
 * attributes not declared here.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ModelName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("package")
class SPackage : SBaseObject() {
    var name: String? = null
    var alias: String? = null
    var labelVisible: Boolean? = false
    var color: String? = null
}
