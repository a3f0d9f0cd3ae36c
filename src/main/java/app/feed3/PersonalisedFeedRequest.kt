package app.feed3

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field except firebaseId is nullable, so callers may leave them unset.
 */
data class PersonalisedFeedRequest(
    @c_2("userID") val firebaseId: String,
    @c_2("limit") val limit: Long?,
    @c_2("prevOldest") val prevOldest: String?,
    @c_2("forceLatest") val forceLatest: Boolean?,
    @c_2("filter") val filter: String?,
    @c_2("lang") val lang: String?,
    @c_2("magic") val magic: String?
)
