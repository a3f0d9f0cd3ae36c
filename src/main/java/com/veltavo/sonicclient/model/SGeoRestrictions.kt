/*
 * Carries a mode string and a country array, both null when missing from the JSON.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SGeoRestrictions {
    var mode: String? = null
    var countries : Array<String>? = null

}
