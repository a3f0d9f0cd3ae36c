/*
 * Holds the name, URLs and display priority of a JSON:API partner resource.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ModelName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("partner")
class SPartnerAttributes : SBaseObject(), SPolymorph {

    var name: String? = null
    var logoUrl: String? = null
    var homeUrl: String? = null
    var transparentLogoUrl: String? = null
    var helpUrl: String? = null
    /**
     * Defaults to -1 when the attribute is missing, so this field is never null.
     */
    var displayPriority: Int = -1
}
