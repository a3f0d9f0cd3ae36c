/*
 * Pairs a user profile with its metadata, which carries the site.
 */
package com.cytario.tourmalet.data.authdata.model

import androidx.annotation.Keep

@Keep
data class SelectedUserProfileDTO(val data: UserProfileDTO, val meta: ProfileMetaDTO)
