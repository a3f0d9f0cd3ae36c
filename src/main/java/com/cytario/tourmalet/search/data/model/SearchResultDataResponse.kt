/*
 * Top-level search wrapper: the data key holds a SearchResultResponse, and message is optional.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResultDataResponse(
    @SerializedName("data") val data: SearchResultResponse,
    @SerializedName("message") val message: String?,
)
