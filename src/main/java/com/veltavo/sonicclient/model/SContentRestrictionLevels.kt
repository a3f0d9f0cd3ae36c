/*
 * Groups the available restriction levels with a default level, both resolved as JSON:API
 * relationships to contentRestrictionLevel resources. The list defaults to empty and the default
 * level to null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("contentRestrictionLevels")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SContentRestrictionLevels
constructor(@Id val id: String? = null,
            @Relationship("defaultContentRestrictionLevel") val defaultContentRestrictionLevel: SContentRestrictionLevel? = null,
            @Relationship("contentRestrictionLevels") val contentRestrictionLevels: List<SContentRestrictionLevel> = emptyList())
