/*
 * Maps the JSON:API "article" resource, which links to routes, rich-text body parts and a top
 * image. It also carries nullable text attributes, and unknown properties are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as ResourceRelationship
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true) @ResourceType(value = "article")
class SArticle: SBaseObject(), SPolymorph {

  /**
   * Filled from the resource's "routes" relationship; null when it is absent.
   */
  @ResourceRelationship(value = "routes")
  var routes: List<SRoute>? = null

  @ResourceRelationship(value = "body")
  var body: List<SBodyRichText>? = null

  @ResourceRelationship(value = "topImage")
  var topImage: SImage? = null

  var title: String? = null
  var alias: String? = null
  var name: String? = null
  var state: String? = null
  var pageMetadataDescription: String? = null
}
