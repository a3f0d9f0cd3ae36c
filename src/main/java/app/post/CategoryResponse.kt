package app.post

/**
 * subcategories is nullable and holds the same type, so categories nest to any depth.
 */
data class CategoryResponse(
    @vq.c_2("order") val order: Int,
    @vq.c_2("title_key") val titleKey: String,
    @vq.c_2("description_key") val descriptionKey: String,
    @vq.c_2("channel") private val channel: String,
    @vq.c_2("category") val category: String,
    @vq.c_2("subcategories") val subcategories: List<CategoryResponse>?
)
