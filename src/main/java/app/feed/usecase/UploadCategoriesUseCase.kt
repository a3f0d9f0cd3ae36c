/*
 * Contract for fetching a list of category names as strings.
 */
package app.feed.usecase

interface UploadCategoriesUseCase {

    suspend fun getCategories(): List<String>
}
