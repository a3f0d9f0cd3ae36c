/*
 * Holds an id, a type and attributes, each with a non-null default.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class RegisterAndLoginData(
    val id: String = "",
    val type: String = "",
    val attributes: Attributes = Attributes()
)
