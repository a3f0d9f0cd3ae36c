/*
 * Holds a post image's source string with integer height and width, empty or zero by default.
 */
package com.cytario.tourmalet.notificationsdata.model

import androidx.annotation.Keep

@Keep
data class PostImageDTO(
    var height: Int = 0,
    var src: String = "",
    var width: Int = 0
)
