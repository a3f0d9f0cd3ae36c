/*
 * Wraps one moderation record, which defaults to a DTO with both flags null.
 */
package com.cytario.teide.authentication.data.model.usermoderation

import androidx.annotation.Keep

@Keep
data class UserModerationContainerDTO(
    var moderation: UserModerationDTO? = UserModerationDTO(),
)
