/*
 * Maps UI upload categories onto the string values reported as the analytics category; text and
 * post-photo both collapse to the regular value.
 */
package app.share

import ui2.UploadCategory

sealed class ShareCategory(
    val value: String,
) {
    object RegularCategory : ShareCategory("regular")

    object DaldeVoCategory : ShareCategory("bike_vault")

    /**
     * A plain class, so two instances with the same id are not equal.
     */
    class CustomCategory(
        value: String,
    ) : ShareCategory(value)

    companion object {
        /**
         * A custom category with id "x" becomes CustomCategory("x") and reports "x".
         */
        fun fromCategoryType(categoryType: UploadCategory): ShareCategory =
            when (categoryType) {
                is UploadCategory.TextCategory,
                is UploadCategory.PostPhotoCategory,
                -> RegularCategory
                is UploadCategory.DaldeVoCategory -> DaldeVoCategory
                is UploadCategory.CustomCategory -> CustomCategory(categoryType.categoryId)
            }
    }
}
