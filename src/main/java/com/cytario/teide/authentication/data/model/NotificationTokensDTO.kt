/*
 * Token lists used for notifications; both default to empty but stay nullable, so readers must
 * null-check.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class NotificationTokensDTO(
    var registrationTokens: List<String>? = emptyList(),
    var mutedDirectNotifs: List<String>? = emptyList()
)
