/*
 * Holds a username, which is an empty string when none is passed.
 */
package com.cytario.tourmalet.data.authdata.model

import androidx.annotation.Keep

@Keep
data class UsernamePasswordProviderDTO(val username: String = "")
