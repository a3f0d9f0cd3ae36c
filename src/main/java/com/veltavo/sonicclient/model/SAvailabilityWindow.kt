/*
 * Maps an "availabilityWindow" resource with a package id and an optional playable start and end.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type as ResourceType
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown=true) @ResourceType(value="availabilityWindow")
class SAvailabilityWindow: SBaseObject() {
  /**
   * The JSON key "package" is a Kotlin keyword, so it is read into packageId.
   */
  @JsonProperty(value = "package")
  var packageId: String? = null
  var playableEnd: Date? = null
  var playableStart: Date? = null
}
