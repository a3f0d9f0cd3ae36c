/*
 * Holds two mutable string lists that start empty but may be set to null.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class NotificationTokens(
    var registrationTokens: List<String>? = emptyList(),
    var mutedDirectNotifs: List<String>? = emptyList(),
)
