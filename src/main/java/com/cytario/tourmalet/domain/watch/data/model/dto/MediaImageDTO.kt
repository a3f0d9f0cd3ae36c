/*
 * Image reference with a mediaID and optional width and height integers.
 */
package com.cytario.tourmalet.domain.watch.data.model.dto

import androidx.annotation.Keep

@Keep
data class MediaImageDTO(
    var mediaID: String? = null,
    var width: Int? = null,
    var height: Int? = null
)
