package catalog

/**
 * Subcategory represents a secondary level of content organization within a Category.
 *
 * @property idSubcategory Identifier of the subcategory
 * @property titleKey Key of the subcategory title
 * @property descriptionKey Key of the subcategory description
 * @property order Numeric position of the subcategory
 */
data class Subcategory(
        val idSubcategory: String,
        val titleKey: String,
        val descriptionKey: String,
        val order: Int
) {}
