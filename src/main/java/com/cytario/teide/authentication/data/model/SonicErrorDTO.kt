/*
 * Describes one error entry with required id, status and code, plus nullable meta and detail.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class SonicErrorDTO(
    val id: String,
    val meta: SonicErrorMetaData?,
    val status: String,
    val code: String,
    val detail: String?,
)
