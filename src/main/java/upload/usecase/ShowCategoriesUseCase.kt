/*
 * Declares suspending loading of category tiles, wrapped in a Result.
 */
package upload.usecase

import catalog.Tile

interface ShowCategoriesUseCase {
    suspend fun execute(): Result<List<Tile>>
}
