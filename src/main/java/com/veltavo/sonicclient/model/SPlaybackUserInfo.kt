/*
 * Lists feature, package and product strings for a userInfo resource, and each list stays null
 * rather than empty when it is missing.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ModelName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("userInfo")
class SPlaybackUserInfo {
    var features: List<String>? = null
    var packages: List<String>? = null
    var products: List<String>? = null
}
