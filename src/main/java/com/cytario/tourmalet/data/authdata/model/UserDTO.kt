/*
 * Every field has a default, so it can be built without arguments: empty strings and a
 * default-built AuthProvidersDTO.
 */
package com.cytario.tourmalet.data.authdata.model

import androidx.annotation.Keep

@Keep
data class UserDTO(
    val firstName: String = "",
    val userId: String = "",
    val providers: AuthProvidersDTO = AuthProvidersDTO()
)
