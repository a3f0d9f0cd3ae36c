package app.content.filter

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so the no-argument constructor gives order 0, a null id and name, and
 * not selected.
 */
data class ContentFilterDto(
    @c_2("order") val order: Int = 0,
    @c_2("id") val id: String? = null,
    @c_2("display_name_key") val displayName: String? = null,
    @c_2("default") val defaultSelected: Boolean = false
)
