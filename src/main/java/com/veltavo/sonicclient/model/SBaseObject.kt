/*
 * Gives every resource model here its JSON:API id and links. Subclasses add their own type and
 * attributes.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.Links
import com.github.jasminb.jsonapi.annotations.Id as ResourceId
import com.github.jasminb.jsonapi.annotations.Links as ResourceLinks
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown=true) @ResourceType(value="base")
open class SBaseObject {

  /**
   * Filled from the resource identifier, not from an attribute.
   */
  @ResourceId
  var id: String? = null

  /**
   * Holds the resource's links object; null when none is sent.
   */
  @ResourceLinks
  var links: Links? = null
}
