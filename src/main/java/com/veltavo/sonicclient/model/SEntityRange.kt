/*
 * Holds a key with an offset and length that stay strings and must be parsed before use as
 * numbers.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SEntityRange {
  var key: String? = null
  var length: String? = null
  var offset: String? = null
}
