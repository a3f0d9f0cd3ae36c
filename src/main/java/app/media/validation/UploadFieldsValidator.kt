/*
 * Boolean checks on upload form input: whether anything was entered, whether a category or media
 * allows posting, and whether a caption exists.
 */
package app.media.validation

import ui2.MediaUi
import ui2.UploadCategory
import ui2.UploadFields

/**
 * Checks the currently inserted upload fields (title, description, ..) and selected media
 */
class UploadFieldsValidator {

    fun hasUploadContent(uploadFields: UploadFields, mediaItems: List<MediaUi>) =
        uploadFields.title.isNotBlank() || uploadFields.description.isNotBlank() || mediaItems.isNotEmpty()

    /**
     * The text category needs no media; any other category needs at least one item.
     */
    fun hasValidCategoryOrMedia(
        uploadCategory: UploadCategory,
        mediaItems: List<MediaUi>
    ) = uploadCategory.let { category ->
        category == UploadCategory.TextCategory || mediaItems.isNotEmpty()
    }

    fun hasCaption(uploadFields: UploadFields) =
        uploadFields.description.isNotBlank()
}
