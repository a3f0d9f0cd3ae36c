/*
 * Holds one activity tab: an id, a locKey and a list of package names.
 */
package com.cytario.tourmalet.watch.data.model.dto

import androidx.annotation.Keep

@Keep
data class ActivityTabDTO(
    var id: String? = null,
    var locKey: String? = null,
    var packages: List<String>? = null,
)
