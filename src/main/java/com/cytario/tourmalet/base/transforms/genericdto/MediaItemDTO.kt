/*
 * Firestore data holder for a media item: size, a MIME type read from the "mime_type" field, and a
 * nested thumbnail.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

import com.google.firebase.firestore.PropertyName

@Keep
data class MediaItemDTO(
    val mediaID: String? = null,
    val width: Long? = null,
    val height: Long? = null,
    @JvmField
    @PropertyName("mime_type")
    val mimeType: String? = null,
    val thumbnail: MediaItemDTO? = null,
)
