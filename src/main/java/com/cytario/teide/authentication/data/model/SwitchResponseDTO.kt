/*
 * Holds two mutable flags, both false by default, for switching login/registration or logged-in
 * users.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class SwitchResponseDTO(
    var shouldSwitchLoginAndRegistration: Boolean = false,
    var shouldSwitchLoggedInUsers : Boolean = false,
)
