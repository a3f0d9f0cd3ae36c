package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.Links
import jsonapi.ResourceId
import jsonapi.ResourceLinks
import jsonapi.ResourceType

/**
 * Subclasses inherit id and links from here and declare their own resource type.
 */
@JsonIgnoreProperties(ignoreUnknown=true) @ResourceType(value="base")
internal open class SBaseObject {

  @ResourceId
  var id: String? = null

  @ResourceLinks
  var links: Links? = null
}
