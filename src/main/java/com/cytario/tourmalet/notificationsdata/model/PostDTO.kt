/*
 * Pairs a post's ID with its image; image is a val, so only _id can be reassigned.
 */
package com.cytario.tourmalet.notificationsdata.model

import androidx.annotation.Keep

@Keep
data class PostDTO(
    var _id: String = "",
    val image: PostImageDTO = PostImageDTO(0, "", 0)
)
