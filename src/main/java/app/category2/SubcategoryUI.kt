/*
 * Display state for one subcategory; selected is mutable, and clicks do nothing by default.
 */
package app.category2

data class SubcategoryUI(
    val idSubCategory: String,
    val title: String,
    val description: String,
    var selected: Boolean = false,
    val onSubcategoryClicked: (String) -> Unit = {}
)
