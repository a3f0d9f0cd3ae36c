package catalog

/**
 * Category represents a content category.
 *
 * @property idCategory Identifier of the category
 * @property titleKey Key of the category title
 * @property descriptionKey Key of the category description
 * @property subcategories List of subcategories within this category
 * @property order Numeric position of the category
 */
class Category(
        val idCategory: String,
        val titleKey: String,
        val descriptionKey: String,
        val subcategories: List<Subcategory>,
        val order: Int
) {}
