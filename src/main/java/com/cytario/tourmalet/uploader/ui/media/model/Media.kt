/*
 * Holds one media item's id, URL, name, byte size and MIME type, with a mutable edit counter.
 */
package com.cytario.tourmalet.uploader.ui.media.model

import androidx.annotation.Keep

@Keep
data class Media(
    val id: String,
    val url: String,
    val name: String,
    val size: Long,
    val mimeType: String,
    val isVideo: Boolean = false,
    var versionEdited: Int = 0
)
