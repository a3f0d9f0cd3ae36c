/*
 * Wraps a single RelationshipDataDTO under a data field.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class RelationshipDTO(val data: RelationshipDataDTO)
