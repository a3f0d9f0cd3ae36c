/*
 * Turns a CategoryViewState into an Epoxy list. Each category gets one category row, followed by
 * one row per subcategory when its shouldShowSubcategory() is true. Both model building and
 * diffing use Epoxy's async background handler, so buildModels runs off the main thread.
 */
package com.cytario.tourmalet.uploader.ui.categories.epoxy

import app.category2.CategoryUI as CategoryUi
import app.epoxy2.DaldevoCategoryItemModel as DaldevoCategoryItemModel_
import app.epoxy2.SubcategoryItemBindingModel as SubcategoryItemBindingModel_
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import app.post.state.CategoryViewState

class CategoryPickerController :
    TypedEpoxyController<CategoryViewState>(
        EpoxyAsyncUtil.getAsyncBackgroundHandler(),
        EpoxyAsyncUtil.getAsyncBackgroundHandler()
    ) {

    override fun buildModels(data: CategoryViewState) {
        data.categories.forEachIndexed { index, category ->
            buildCategory(index, category)
            buildSubcategory(index, category)
        }
    }

    private fun buildCategory(index: Int, category: CategoryUi) {
        DaldevoCategoryItemModel_()
            .setSpanSizes(index)
            .setCategoryData(category)
            .setShowingSubcategories(category.shouldShowSubcategory())
            .setOnClick(category.onCategoryClicked)
            .addTo(this)
    }

    private fun buildSubcategory(index: Int, categoryUi: CategoryUi) {
        // A collapsed category contributes only its own row.
        if (!categoryUi.shouldShowSubcategory()) {
            return
        }

        // Subcategory rows reuse the parent's onCategoryClicked handler.
        categoryUi.subcategories.forEachIndexed { subcategoryIndex, subcategory ->
            SubcategoryItemBindingModel_()
                .id("$index-$subcategoryIndex-${subcategory.idSubCategory}")
                .subcategoryData(subcategory)
                .onClick(categoryUi.onCategoryClicked)
                .addTo(this)
        }
    }
}
