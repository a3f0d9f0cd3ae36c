/*
 * Describes a JSON:API user resource whose id comes from the identifier field; the names and the
 * selected profile id must be passed explicitly, though each may be null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id as Identifier
import com.github.jasminb.jsonapi.annotations.Type as ModelName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("user")
data class SPatchUser(
        @Identifier var id: String? = null,
        val firstName: String?,
        val lastName: String?,
        val selectedProfileId: String?
)
