/*
 * Plain holder whose three string fields default to empty when omitted.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class Attributes(
    val lastLoginTime: String = "",
    val realm: String = "",
    val token: String = "",
)
