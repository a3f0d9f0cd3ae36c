/*
 * Kept wrapper holding a list of SonicErrorDTO entries as errors.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class GIErrorListDTO(val errors: List<SonicErrorDTO>)
