/*
 * Holds display state for one category, its subcategories and a click callback that takes a
 * string.
 */
package app.category2

data class CategoryUI(
    val idCategory: String,
    val title: String,
    val description: String,
    val subcategories: List<SubcategoryUI> = emptyList(),
    val selected: Boolean = false,
    val showSubcategory: Boolean = false,
    val onCategoryClicked: (String) -> Unit
){
    fun hasSubcategories(): Boolean = subcategories.isNotEmpty()
    /**
     * True only when the flag is set and subcategories exist.
     */
    fun shouldShowSubcategory() = subcategories.isNotEmpty() && showSubcategory
}
