/*
 * Maps an "articleBodyRichText" resource that carries the body as HTML and as structured blocks.
 * Either may be null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown=true) @ResourceType(value="articleBodyRichText")
class SBodyRichText: SBaseObject() {
  var richTextHtml: String? = null
  var richTextContent: SBlocks? = null
}
