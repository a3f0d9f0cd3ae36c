/*
 * JSON:API user resource keyed by id that names a selected profile and, optionally, a profile PIN.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("user")
data class SSwitchProfile(
        @Id val id: String,
        val selectedProfileId: String,
        val profilePin: String? = null
    )
