package app.upload.form

import app.card.Card as Card2
import app.mapping.BikeSpecMapper
import app.post.state.UploadConfigUI as UploadConfig
import com.cytario.tourmalet.upload.data.model.BikeSpecDTO

/**
 * Validates post upload data
 */
object UploadValidator {


    /**
     * Checks if the description is filled in and, in edit mode, if the bike specs or the description changed
     * @param originalPost The post being edited
     * @return true if forward navigation is allowed
     */
    fun hasBikeSpecChanges(
        uploadConfig: UploadConfig,
        existingBikeSpecs: List<BikeSpecDTO>,
        isEditMode: Boolean?,
        originalPost: Card2?
    ): Boolean {
        val validDescription = uploadConfig.description.isNotEmpty()
        // The comparison ignores case, so changing only letter case is not a change. With no
        // original post this is always true.
        val descriptionChanged = !uploadConfig.description.equals(originalPost?.content?.description, ignoreCase = true)

        val newBikeSpecs = BikeSpecMapper.toBikeSpecs(uploadConfig.mandatoryDaldeVo,
            uploadConfig.optionalBikeVaults)
        // List equality is used, so reordered specs count as changed.
        val hasBikeSpecsChanges = existingBikeSpecs != newBikeSpecs

        // A null isEditMode is handled like a new post.
        return if (isEditMode == true) {
            validDescription && (hasBikeSpecsChanges || descriptionChanged)
        } else {
            validDescription
        }
    }

    fun isDescriptionValid(
        title : String,
        description:String,
        isEditMode: Boolean?,
        originalPost: Card2?
    ): Boolean {
        val validDescription = description.isNotEmpty()
        // Unlike hasBikeSpecChanges, this compares case-sensitively and also counts a title
        // change. An empty title is not rejected.
        val descriptionChanged = title != originalPost?.content?.title || description != originalPost?.content?.description

        return if (isEditMode == true) {
            validDescription && descriptionChanged
        } else {
            validDescription
        }

    }
}
