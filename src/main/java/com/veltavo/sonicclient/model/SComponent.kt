/*
 * Describes a collection's component; reading id or templateId before they are assigned throws.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SComponent {
    lateinit var id: String
    lateinit var templateId: String
    var customAttributes: Map<String,String>? = null
    var filters: List<SFilters>? = null
    var mandatoryParams: String? = null
}
