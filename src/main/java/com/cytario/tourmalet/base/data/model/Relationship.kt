/*
 * Relationship wrapper that holds one id-and-type reference under data.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class Relationship(
    val data: RelationshipData
)
