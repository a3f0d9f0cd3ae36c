/*
 * Kept holder for one token string, with no Gson annotations.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
class AuthAttributesDTO(val token: String)
