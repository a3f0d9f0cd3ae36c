/*
 * Gathers uploader screen data from UploadStore: categories sorted by their order value, mandatory
 * and optional field definitions, and the field order, fetched one after another.
 */
package app.upload.usecase

import upload.UploadStore
import uploader.screen.UploaderScreenRequirements

class UploaderInfoUseCaseImpl(private val uploaderRepo: UploadStore) : UploaderInfoUseCase {

    override suspend fun execute(): UploaderScreenRequirements {
        val categories = uploaderRepo.getCategories()

        return UploaderScreenRequirements(
            categories.sortedBy { c -> c.order },
            uploaderRepo.getMandatoryDaldeVo(),
            uploaderRepo.getOptionalBikeVaults(),
            uploaderRepo.getFieldOrder()
        )
    }
}
