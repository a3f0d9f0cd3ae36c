/*
 * Abstracts where the list of upload categories comes from.
 */
package postupload

import app.post.CategoryResponse

interface UploadCategoryProvider {

    fun getUploadCategories(): List<CategoryResponse>
}
