/*
 * Describes one error by id, status and code strings; detail and metadata may be null, and the
 * metadata type is imported under the alias ErrorMetaData.
 */
package com.cytario.tourmalet.data.authdata.model

import androidx.annotation.Keep
import com.cytario.teide.authentication.data.model.SonicErrorMetaData as ErrorMetaData

@Keep
data class SonicErrorDTO(
    val id: String,
    val status: String,
    val code: String,
    val detail: String?,
    val meta: ErrorMetaData?
)
