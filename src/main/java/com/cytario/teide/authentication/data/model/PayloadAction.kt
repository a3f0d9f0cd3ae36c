package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

/**
 * What a subscription request Payload asks the backend to do.
 */
@Keep
enum class PayloadAction {
    SYNC,
}
