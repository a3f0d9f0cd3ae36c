/*
 * Holds the optional first and last parts of a profile's display name.
 */
package com.cytario.teide.publicprofile.data.model

import androidx.annotation.Keep

@Keep
data class DisplayNameDTO(
    var first: String? = null,
    var last: String? = null,
)
