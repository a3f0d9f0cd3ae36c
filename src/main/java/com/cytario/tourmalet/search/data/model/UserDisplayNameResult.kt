package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Either name part may be null, so one or both can be missing.
 */
@Keep
data class UserDisplayNameResult(
    @c_2("first") val first: String?,
    @c_2("last") val last: String?,
)
