package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import jsonapi.ResourceType

@JsonIgnoreProperties(ignoreUnknown=true) @ResourceType(value="articleBodyRichText")
internal class SBodyRichText: SBaseObject() {
  /**
   * The HTML and structured forms are read independently; either may be null.
   */
  var richTextHtml: String? = null
  var richTextContent: SBlocks? = null
}
