/*
 * Kept username and password pair, both required and non-null.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class GIEmailPasswordDTO(val username: String, val password: String)
