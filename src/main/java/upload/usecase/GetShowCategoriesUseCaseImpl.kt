/*
 * Fetches categories from the upload repository and, on success, returns the tiles sorted by
 * ascending order.
 */
package upload.usecase

import catalog.Tile
import uploader.data.UploadRepository

class GetShowCategoriesUseCaseImpl(
    private val contentUploadRepo:UploadRepository) : ShowCategoriesUseCase {
    private class CategoryComparator : Comparator<Tile> {
        override fun compare(first: Tile, second: Tile): Int {
            return compareValues(first.order, second.order)
        }
    }

    override suspend fun execute(): Result<List<Tile>> {
        // map touches only a success value, so a failure passes through; sortedWith is stable, so
        // equal orders keep fetched order.
        return contentUploadRepo.fetchCategories().map { it.sortedWith(CategoryComparator()) }
    }
}
