/*
 * Holds the non-null reasonCode that SonicErrorDTO carries in its optional meta field.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class SonicErrorMetaData(
    val reasonCode: String,
)
