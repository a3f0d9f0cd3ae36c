/*
 * Holds a profile's preferred language tags; the whole list may be null.
 */
package com.cytario.tourmalet.data.authdata.model

import androidx.annotation.Keep

@Keep
data class ProfileAttributesDTO(val preferredLanguageTags: List<String>?)
