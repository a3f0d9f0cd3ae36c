/*
 * Filter record that holds only a nullable id.
 */
package com.cytario.tourmalet.domain.watch.data.model.dto

import androidx.annotation.Keep

@Keep
data class FeedFilterDTO(
    var id: String? = null
)
