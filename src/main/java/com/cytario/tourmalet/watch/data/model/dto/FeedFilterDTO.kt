/*
 * Wraps one optional id string, which stays null unless it is set.
 */
package com.cytario.tourmalet.watch.data.model.dto

import androidx.annotation.Keep

@Keep
data class FeedFilterDTO(
    var id: String? = null,
)
