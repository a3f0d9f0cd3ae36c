/*
 * Immutable contentRestrictionLevel resource with its own annotated id field. Name is non-null
 * with an empty-string default, while id and description are nullable.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("contentRestrictionLevel")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SContentRestrictionLevel(@Id val id: String? = null, val name: String = "", val description: String? = null)
