/*
 * Points to another resource by its id and type string.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class RelationshipData(
    val id: String,
    val type: String
)
