/*
 * Holds one block of structured rich text, with its style ranges and entity ranges kept as arrays.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown=true)
class SBlock {
    var key: String? = null
    var text: String? = null
    var type: String? = null
    /**
     * Depth is kept as a string, not a number.
     */
    var depth: String? = null
    var inlineStyleRanges: Array<SStyle>? = null
    var entityRanges: Array<SEntityRange>? = null
}
