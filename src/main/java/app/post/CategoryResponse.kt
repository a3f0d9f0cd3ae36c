/*
 * Gson model of a category, read from snake_case JSON fields. Subcategories nest the same type to
 * any depth and are null when the field is absent.
 */
package app.post

data class CategoryResponse(
    @com.google.gson.annotations.SerializedName("order") val order: Int,
    @com.google.gson.annotations.SerializedName("title_key") val titleKey: String,
    @com.google.gson.annotations.SerializedName("description_key") val descriptionKey: String,
    @com.google.gson.annotations.SerializedName("channel") private val channel: String,
    @com.google.gson.annotations.SerializedName("category") val category: String,
    @com.google.gson.annotations.SerializedName("subcategories") val subcategories: List<CategoryResponse>?
)
