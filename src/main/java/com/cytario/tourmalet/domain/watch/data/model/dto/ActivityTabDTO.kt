/*
 * Tab record with an id, a locKey and an optional list of packages.
 */
package com.cytario.tourmalet.domain.watch.data.model.dto

import androidx.annotation.Keep

@Keep
data class ActivityTabDTO(
    var id: String? = null,
    var locKey: String? = null,
    var packages: List<String>? = null
)
