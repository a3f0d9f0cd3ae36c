/*
 * Carries only a site's identifier, as a non-null string.
 */
package com.cytario.tourmalet.data.authdata.model

import androidx.annotation.Keep

@Keep
data class SiteDTO(val id: String)
