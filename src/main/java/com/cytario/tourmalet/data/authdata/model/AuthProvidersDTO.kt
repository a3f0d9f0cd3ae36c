package com.cytario.tourmalet.data.authdata.model

import androidx.annotation.Keep

/**
 * The sign-in providers of a user; the default lets UserDTO() be built with no arguments.
 */
@Keep
data class AuthProvidersDTO(val usernamePassword: UsernamePasswordProviderDTO = UsernamePasswordProviderDTO())
