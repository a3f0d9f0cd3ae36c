/*
 * Copies an existing post into the mutable upload form state and checks that state's sections.
 * populateUploadConfig writes bike spec values into fields of the mandatory and optional sections,
 * then appends media and sets the texts and category key. isValid, isComplete and updateFieldValue
 * read or change those same FieldUI objects in place.
 */
package app.upload.form

import app.daldevo.form.DaldevoSection
import app.daldevo.model.FieldUI
import app.card.Card as Card2
import app.post.state.UploadConfigUI as UploadConfig
import app.bike.BikeSpec
import media.MediaItem2
import java.util.UUID

/**
 * Helper for managing upload form data and validation
 */
object UploadFormHelper {

    fun populateUploadConfig(post: Card2?, uploadConfigUI: UploadConfig) {
        // A null post leaves uploadConfigUI untouched.
        post?.let { postToEdit ->
            // Bike specs and sections
            postToEdit.content.bikeSpecs.forEach { spec ->
                applyFieldValue(
                    spec = spec,
                    sections = uploadConfigUI.mandatoryDaldeVo.sections +
                            uploadConfigUI.optionalBikeVaults.sections
                )
            }

            // Media
            collectMediaItems(post = postToEdit, mediaItems = uploadConfigUI.selectedMedia)

            // Titre & description
            applyPostTexts(post = postToEdit, uploadConfig = uploadConfigUI)

            // Category
            uploadConfigUI.categoryKey = postToEdit.cardContentType
        }
    }


    /**
     * Checks if every field value matches its required pattern
     * @param groupsUI The sections whose fields are checked
     * @return true if every field value matches its pattern
     */
    fun isValid(groupsUI: List<DaldevoSection>): Boolean {
        // Returns false at the first field that fails its pattern, so an empty section list counts
        // as valid.
        groupsUI.forEach { section ->
            section.fields.forEach { field ->
                if (!field.matchesPattern()) {
                    return false
                }
            }
        }
        return true
    }

    fun isComplete(sections: List<DaldevoSection>): Boolean {
        // Get all field UIs and check if they have values
        sections.forEach { section ->
            section.fields.forEach { field ->
                if (!field.hasRequiredValue()) {
                    return false
                }
            }
        }
        return true
    }

    fun updateFieldValue(
        fieldEdited: FieldUI,
        sections: List<DaldevoSection>
    ) {

        // Only the first section with a matching title key is searched; if no section or field
        // matches, nothing changes.
        sections.firstOrNull { it.sectionTitleKey == fieldEdited.idSection }
            ?.fields
            ?.find { it.id == fieldEdited.id }
            ?.value = fieldEdited.value

    }

    private fun applyFieldValue(
        spec: BikeSpec,
        sections: List<DaldevoSection>
    ) {

        // Spec keys match field ids case-insensitively, and only the first matching field across
        // all sections gets the value; specs with no matching field are dropped.
        sections.flatMap { it.fields }
            .find { it.id.equals(spec.key, ignoreCase = true) }
            ?.let { fieldUI ->
                fieldUI.value = spec.value
            }
    }

    private fun collectMediaItems(
        post: Card2,
        mediaItems: MutableList<MediaItem2>
    ) {
        // Each asset gets a fresh random id and a zero fourth argument; a missing MIME type gives
        // an empty type and a false video flag.
        val items = post.content.media.map { asset ->
            MediaItem2(
                id = UUID.randomUUID().toString(),
                remoteUrl = asset.url,
                localUri = asset.toString(),
                0L,
                asset.mimeType ?: "",
                asset.mimeType?.contains("video") ?: false
            )
        }
        // Items are appended, so populating the same config twice adds the media twice.
        mediaItems.addAll(items)
    }


    private fun applyPostTexts(post: Card2, uploadConfig: UploadConfig) {
        // Null texts keep the config's current values instead of clearing them.
        post.content.description?.let { description ->
            uploadConfig.description = description
        }

        post.content.title?.let{ title ->
            uploadConfig.title = title
        }
    }
}
