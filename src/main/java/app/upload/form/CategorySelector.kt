/*
 * Toggles the selection for a tap on the id idCat, rebuilding every category and subcategory as
 * copies and returning them with the id that ended up selected.
 */
package app.upload.form

import app.post.state.CategoryViewState

object CategorySelector {

    fun selectCategory(
        idCat: String,
        currentState: CategoryViewState
    ): CategoryViewState {

        // Holds the last selected category or subcategory id
        var selectedCategoryId: String? = null

        val categories = currentState.categories.map { category ->

            var showSubcategories = false

            // A leaf category toggles: tapping one that is already selected yields false, so a
            // second tap clears it.
            val isSelected = idCat == category.idCategory &&
                    !category.hasSubcategories() && !category.selected

            // Tapping a parent whose subcategories are hidden expands it; other parents collapse
            // unless one of their subcategories matched.
            if (idCat == category.idCategory && category.hasSubcategories() && !category.shouldShowSubcategory()) {
                showSubcategories = true
            }

            val subcategories = category.subcategories.map { subcategory ->
                val selected = idCat == subcategory.idSubCategory

                if (selected == true && !subcategory.selected == true) {
                    selectedCategoryId = idCat
                }

                if(selected==true){
                    showSubcategories = true
                }

                subcategory.copy(selected = selected == true && !subcategory.selected)
            }

            if (isSelected && !category.hasSubcategories()) {
                selectedCategoryId = idCat
            }

            category.copy(
                subcategories = subcategories,
                selected = isSelected,
                showSubcategory = showSubcategories
            )

        }

        // selectedCategoryId stays null when the tap deselected an item or matched nothing.
        return CategoryViewState(
            selectedCategoryId,
            categories
        )
    }
}
