/*
 * Carries an entity's type, mutability string and a flat string-to-string data map, all of them
 * nullable.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SEntityData {
  var data: Map<String, String>? = null
  var mutability: String? = null
  var type: String? = null
}
