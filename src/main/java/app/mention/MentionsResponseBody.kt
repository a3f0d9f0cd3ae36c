package app.mention

import com.google.gson.annotations.SerializedName

/**
 * The body of the mention search call: the raw matches, mapped one by one afterwards.
 */
data class MentionsResponseBody(
    @SerializedName("items")
    val items: List<MentionResponse> = emptyList()
)
