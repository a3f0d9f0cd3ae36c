/*
 * Converts catalog categories and their subcategories into UI models, turning each title and
 * description key into display text through the injected ResourceProvider. mapCategories builds
 * one model per category and calls mapSubItems for its nested list, passing the same click
 * callback down so category and subcategory clicks reach one handler. normalizeCategoryId stands
 * apart from the mapping and turns a nullable id into a non-null one.
 */
package feed.mapper

import app.category2.CategoryUI as CategoryUi
import app.category2.SubcategoryUI as SubcategoryUi
import app.context.ResourceProvider
import catalog.Category
import catalog.Subcategory

class CategoryMapper(
    private val resources: ResourceProvider
) {

    /**
     * The output keeps the input order and size, and an empty list gives an empty list. The
     * callback is passed through unwrapped, so it receives whatever String? the UI supplies.
     */
    fun mapCategories(
        category: List<Category>,
        clicker: (String?) -> Unit
    ): List<CategoryUi> {
        // Inside the lambda, category is the single element and shadows the list parameter of the
        // same name.
        return category.map { category ->

            CategoryUi(
                idCategory = category.idCategory,
                title = resources.getStringByKey(category.titleKey),
                description = resources.getStringByKey(category.descriptionKey),
                subcategories = mapSubItems(category.subcategories, clicker),
                onCategoryClicked = clicker
            )
        }

    }

    private fun mapSubItems(
        subcategories: List<Subcategory>,
        clickCallback: (String?) -> Unit
    ): List<SubcategoryUi> {
        // Every subcategory model holds the same callback instance it was given.
        return subcategories.map { subcategory ->

            SubcategoryUi(
                idSubCategory = subcategory.idSubcategory,
                title = resources.getStringByKey(subcategory.titleKey),
                description = resources.getStringByKey(subcategory.descriptionKey),
                onSubcategoryClicked = clickCallback
            )
        }
    }


    /**
     * A null id becomes "other" and "bikephoto" becomes "daldevo". Any other id is returned
     * unchanged.
     */
    fun normalizeCategoryId(idCategory: String?): String = when (idCategory) {
        null -> "other"
        "bikephoto" -> "daldevo"
        else -> idCategory
    }
}
