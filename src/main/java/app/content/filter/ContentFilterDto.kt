/*
 * Gson model for one content filter, mapping JSON keys to fields; every field has a default if its
 * key is absent.
 */
package app.content.filter

import com.google.gson.annotations.SerializedName

data class ContentFilterDto(
    @SerializedName("order") val order: Int = 0,
    @SerializedName("id") val id: String? = null,
    @SerializedName("display_name_key") val displayName: String? = null,
    @SerializedName("default") val defaultSelected: Boolean = false
)
