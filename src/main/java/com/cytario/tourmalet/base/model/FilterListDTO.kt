/*
 * Describes one filter list: its order, view type and localized title key.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class FilterListDTO(val order: Int,
                         val viewType: String,
                         val localizedTitleKey: String)
