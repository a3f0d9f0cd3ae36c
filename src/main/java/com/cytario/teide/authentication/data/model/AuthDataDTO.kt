/*
 * Wraps one AuthAttributesDTO as attributes, with no other fields.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
class AuthDataDTO(val attributes: AuthAttributesDTO)
