/*
 * Comment and upload ban flags, where null means unset rather than false; JvmField exposes them as
 * plain fields.
 */
package com.cytario.teide.authentication.data.model.usermoderation

import androidx.annotation.Keep

@Keep
data class UserModerationDTO(
    @JvmField
    var isBannedForComment: Boolean? = null,
    @JvmField
    var isBannedForUpload: Boolean? = null,
)
