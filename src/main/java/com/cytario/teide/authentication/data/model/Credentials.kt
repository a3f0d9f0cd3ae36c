/*
 * Pairs an identity token with a provider name, which falls back to a default when omitted.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class Credentials(
    val provider: String = "gcn",
    val idToken: String
)
