/*
 * Mutable, nullable first and last name pair, both defaulting to empty strings.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class DisplayNameDTO(
    var first: String? = "",
    var last: String? = "",
)
