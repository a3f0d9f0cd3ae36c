package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every category list is nullable, so callers must handle null as well as empty.
 */
@Keep
data class SearchResultResponse(
    @c_2("users")
    val users: List<UserResultResponse>?,
    @c_2("posts")
    val posts: List<PostSearchResponse>?,
    @c_2("racetv")
    val raceTv: List<SonicResponse>?,
    @c_2("gcnplus")
    val gcnPlus: List<SonicResponse>?,
    @c_2("hashtags")
    val hashtags: List<HashtagResponse>?
)
