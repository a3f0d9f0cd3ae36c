/*
 * Describes a media item by its mediaID plus an optional width and height.
 */
package com.cytario.tourmalet.watch.data.model.dto

import androidx.annotation.Keep

@Keep
data class MediaImageDTO(
    var mediaID: String? = null,
    var width: Int? = null,
    var height: Int? = null,
)
