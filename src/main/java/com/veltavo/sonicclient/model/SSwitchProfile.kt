package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id as a_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("user")
data class SSwitchProfile(
        @a_2 val id: String,
        val selectedProfileId: String,
        val profilePin: String? = null
    )
