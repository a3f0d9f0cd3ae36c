/*
 * Profile with id and type strings and a required attributes object holding language tags.
 */
package com.cytario.tourmalet.data.authdata.model

import androidx.annotation.Keep

@Keep
data class UserProfileDTO(
    val id: String,
    val attributes: ProfileAttributesDTO,
    val type: String
)
