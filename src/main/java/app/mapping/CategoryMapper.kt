package app.mapping

import app.post.CategoryResponse
import catalog.Category
import catalog.Subcategory

/** Maps category DTOs to domain [Category] models, including their subcategories. */
object CategoryMapper {
    /** The mapper itself, as callers reach it (`CategoryMapper.instance`). */
    val instance get() = this


    /**
     * Only one level is mapped: subcategories nested inside a subcategory are ignored. The caller
     * treats a null subcategory list as empty, so a category never gets null.
     */
    private fun toSubcategories(subcategoriesResponse: List<CategoryResponse>): List<Subcategory> =
        subcategoriesResponse.map { subcategory ->
            Subcategory(
                idSubcategory = subcategory.category,
                titleKey = subcategory.titleKey,
                descriptionKey = subcategory.descriptionKey,
                order = subcategory.order
            )
        }

    /** Maps a list of top-level [CategoryResponse]s into domain [Category] models. */
    fun toCategories(categoriesResponse: List<CategoryResponse>): List<Category> =
        categoriesResponse.map { category ->
            Category(
                idCategory = category.category,
                titleKey = category.titleKey,
                descriptionKey = category.descriptionKey,
                subcategories = toSubcategories(category.subcategories ?: emptyList()),
                order = category.order
            )
        }
}
