/*
 * Request body that Gson writes under the annotated JSON keys; firebaseId goes out as userID and
 * is the only non-nullable field.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

data class PersonalisedFeedRequest(
    @SerializedName("userID") val firebaseId: String,
    @SerializedName("limit") val limit: Long?,
    @SerializedName("prevOldest") val prevOldest: String?,
    @SerializedName("forceLatest") val forceLatest: Boolean?,
    @SerializedName("filter") val filter: String?,
    @SerializedName("lang") val lang: String?,
    @SerializedName("magic") val magic: String?
)
