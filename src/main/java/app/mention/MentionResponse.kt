/*
 * Gson model for one mention entry, with every field nullable.
 */
package app.mention

import com.google.gson.annotations.SerializedName

data class MentionResponse(
    @SerializedName("firebaseID")
    val id: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("profileImg")
    val profileImg: String? = null,
    @SerializedName("tourmalet_user_type")
    val tourmaletUserType: String? = null
)
