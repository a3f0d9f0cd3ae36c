/*
 * Style entry with offset, style and length, all kept as nullable strings.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SStyle {
    var offset: String? = null
    var style: String? = null
    var length: String? = null
}
