package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import annotations.Identifier
import annotations.ModelName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("user")
data class SPatchUser(
        @Identifier var id: String? = null,
        val firstName: String?,
        val lastName: String?,
        val selectedProfileId: String?
)
