/*
 * Groups a parsed search reply into one nullable list per result kind, keyed by the JSON names
 * below.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON leaves its list null, not empty.
 */
@Keep
data class SearchResultResponse(
    @SerializedName("users")
    val users: List<UserResultResponse>?,
    @SerializedName("posts")
    val posts: List<PostSearchResponse>?,
    @SerializedName("racetv")
    val raceTv: List<SonicResponse>?,
    @SerializedName("gcnplus")
    val gcnPlus: List<SonicResponse>?,
    @SerializedName("hashtags")
    val hashtags: List<HashtagResponse>?
)
