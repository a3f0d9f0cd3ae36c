/*
 * Holds a user's first and last name as nested in a search result, each possibly absent.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserDisplayNameResult(
    @SerializedName("first") val first: String?,
    @SerializedName("last") val last: String?,
)
