/*
 * Wraps the site reference that belongs to a selected user profile.
 */
package com.cytario.tourmalet.data.authdata.model

import androidx.annotation.Keep

@Keep
data class ProfileMetaDTO(val site: SiteDTO)
