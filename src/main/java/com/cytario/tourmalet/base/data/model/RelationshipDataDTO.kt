/*
 * Identifies a related item by an id string plus a type string.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class RelationshipDataDTO(val id: String, val type: String)
