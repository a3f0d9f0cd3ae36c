/*
 * Holds the category list and current selection, and checks the selection against a fixed set of
 * supported ids.
 */
package app.post.state

import app.category2.CategoryUI as CategoryUi

data class CategoryViewState(val idCategorySelected: String? = null,
                             val categories: List<CategoryUi>) {

    fun isSupportedCategory() : Boolean
    {
        // A null selection is never in the array, so this returns false.
        return idCategorySelected in supportedIds
    }

    companion object{
        const val MAX_CATEGORIES = 8
        private val supportedIds = arrayOf("bikephoto", "daldevo")
    }
}
