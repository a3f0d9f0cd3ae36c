/*
 * Carries a single non-null Firebase ID in an immutable data class.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class AccountParams(
    val firebaseId: String,
)
